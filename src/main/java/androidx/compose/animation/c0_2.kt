/*
 * Bundles many unrelated single-object wrappers into one class: each constructor sets the integer
 * tag b and stores one object in c, and each method casts c back to the type it expects. The
 * animation kinds build curve specs and hand b, j, p and s to an A2.b_2 holder. Kind 20 wraps a
 * ContentInfo, and the default kind keeps a map of pointer state between calls of k. Other kinds
 * hold a gesture detector, window controllers, a long list or a continuation resumed by a network
 * callback. A method called on an instance whose c holds another type fails with a
 * ClassCastException, so each method must be paired with the constructor that stored the matching
 * object.
 */
package androidx.compose.animation

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.Window

import androidx.compose.animation.core.B0_2
import androidx.compose.animation.core.x0_2
import androidx.core.view.G0_2
import androidx.core.view.H0_2
import androidx.core.view.I0_2
import androidx.core.view.J0_2

import java.io.IOException
import java.util.Collections
import java.util.HashMap

import kotlinx.coroutines.CancellableContinuationImpl

public class c0_2 : androidx.compose.animation.core.B_2, B0_2, T.d_2, androidx.core.view.c_2, androidx.core.view.e_2, b7.f_2 {

  /**
   * Kind tag, set once by a constructor; only i() and toString() branch on it, and the other
   * methods trust c's type instead.
   */
  @JvmField public val b: Int

  /**
   * Payload whose type depends on b; it stays null after the (kind, locked) constructor, which
   * ignores locked.
   */
  @JvmField public var c: Any? = null

  public constructor(kind: Int, locked: Boolean) {
    this.b = kind
  }

  public constructor(value: Any?, kind: Int) {
    this.b = kind
    this.c = value
  }

  /**
   * The source map is copied into a new HashMap before being wrapped read-only, so later changes
   * to insets.a aren't seen here.
   */
  public constructor(insets: com.bumptech.glide.h_2) {
    b = 28
    c = Collections.unmodifiableMap(HashMap(insets.a))
  }

  public constructor(callerContext: L0.c_2) {
    b = 0
    this.c =
      Z4.e_2(0).also { engine ->
        engine.a = d0_2.a
        // Density is scaled by fixed factors; a density of 2.0 gives 2 × 386.0878 × 160 × 0.84 ≈
        // 103,780.
        engine.b = callerContext.getDensity() * 386.0878f * 160f * 0.84f
      }
  }

  /**
   * Builds one array for each gap between consecutive times (times.size − 1 of them), each holding
   * one q per pair of numbers in values[i]; types needs at least times.size − 1 entries.
   */
  public constructor(types: IntArray, times: FloatArray, values: Array<FloatArray>) {
    b = 1
    // Mode chosen for the previous vertical/horizontal segment, flipped by type 3.
    var lastMode = 1
    var easingCount = 1
    this.c =
      Array(times.size - 1) { i ->
        when (types[i]) {
          0 -> easingCount = 3
          1 -> {
            lastMode = 1
            easingCount = lastMode
          }
          2 -> {
            lastMode = 2
            easingCount = lastMode
          }
          // Type 3 alternates from the last mode 1 or 2: types [1, 3, 3] give 1, 2, 1. Types 0, 4
          // and 5 leave lastMode untouched, and unknown types keep the previous easingCount.
          3 -> {
            lastMode = if (lastMode != 1) 1 else 2
            easingCount = lastMode
          }
          4 -> easingCount = 4
          5 -> easingCount = 5
        }
        val velocityFrom = values[i]
        val velocityTo = values[i + 1]
        val startTime = times[i]
        val endTime = times[i + 1]

        // Numbers are read in pairs, the first at an even index and the second right after it,
        // from both values[i] and values[i + 1]; four numbers give two q curves sharing one start
        // and end time.
        Array(velocityFrom.size / 2 + velocityFrom.size % 2) { value ->
          androidx.compose.animation.core.q(
            easingCount,
            startTime,
            endTime,
            velocityFrom[value * 2],
            velocityFrom[value * 2 + 1],
            velocityTo[value * 2],
            velocityTo[value * 2 + 1],
          )
        }
      }
  }

  public constructor(view: View) {
    this.b = 22
    // On API 30 and up the view is kept on a new E_2; older levels go through F1.a_2 instead.
    c =
      if (Build.VERSION.SDK_INT >= 30) {
        val compat = androidx.core.view.E_2(view)
        compat.b = view
        compat
      } else {
        F1.a_2(view)
      }
  }

  public constructor(
    context: Context,
    callback: androidx.recyclerview.widget.y_2,
  ) {
    b = 21
    this.c = GestureDetector(context, callback, null)
  }

  /**
   * The input is copied first, so later writes to the caller's array don't reach the list; null
   * gives an empty list with capacity 16.
   */
  public constructor(elements: LongArray?) {
    this.b = 14
    val list: androidx.collection.B_2
    if (elements != null) {
      val copy = elements.copyOf()
      list = androidx.collection.B_2(copy.size)
      val index = list.b
      if (index < 0) {
        t.a_2.d("")
        throw NullPointerException()
      }
      if (copy.size != 0) {
        val required = copy.size + index
        val content = list.a
        if (content.size < required) {
          // Growth takes at least 1.5 times the old capacity: capacity 4 needing 5 slots grows to
          // max(5, 6) = 6.
          list.a = content.copyOf(Math.max(required, content.size * 3 / 2))
        }
        val target = list.a
        val size = list.b
        if (index != size) {
          target.copyInto(target, copy.size + index, index, size)
        }
        copy.copyInto(target, index, 0, copy.size)
        // The list's size grows by the number of values copied in.
        list.b += copy.size
      }
    } else {
      list = androidx.collection.B_2(16)
    }
    c = list
  }

  /**
   * Builds the window's controller for the running API level, passing it a kind-22 wrapper of
   * view.
   */
  public constructor(window: Window, view: View) {
    b = 23
    val keyboard = c0_2(view)
    val sdk = Build.VERSION.SDK_INT
    // API 35 and up, 30–34, 26–29 and below 26 each get their own controller class.
    val advanced =
      if (sdk >= 35) {
        J0_2(window, keyboard)
      } else if (sdk >= 30) {
        I0_2(window, keyboard)
      } else if (sdk >= 26) {
        H0_2(window, keyboard)
      } else {
        G0_2(window, keyboard)
      }
    this.c = advanced
  }

  public constructor(kind: Int) {
    this.b = kind
    // Kinds 16, 17, 18 and 25 build their own object; any other kind gets the empty map that k
    // uses for pointer history.
    when (kind) {
      16 -> {
        val store = T.c_2(0)
        c = store
        // Runs only while store.c is false. A store whose d flag is already set passes an error
        // message to U.a_2.a, then b() runs and d is set, so a repeated entry hits that message.
        if (!store.c) {
          if (store.d) {
            U.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
          }
          store.b()
          store.d = true
        }
      }

      17 -> c = androidx.compose.runtime.j.o(false)

      // API 28 and up use Y2.b_2, older levels W1.h_2.
      18 -> c = if (Build.VERSION.SDK_INT >= 28) Y2.b_2() else W1.h_2()

      25 -> {
        val taskRunner = e7.d_2.l
        c = f7.p_2(taskRunner)
      }

      else -> c = androidx.collection.q(null)
    }
  }

  public constructor(info: ContentInfo) {
    b = 20
    this.c = info
  }

  public constructor(clip: ClipData, source: Int) {
    b = 19
    c =
      androidx.compose.ui.contentcapture.b_2.d(clip, source)
  }

  /**
   * With an animation this holds a kind-2 instance with one spec per dimension. Without one, it
   * holds a kind-3 instance with a single spec built with 0.01f. Either is wrapped in A2.b_2,
   * which b, j, p and s delegate to.
   */
  public constructor(
    startValue: Float,
    endValue: Float,
    animation: androidx.compose.animation.core.p_2?,
  ) {
    b = 5
    val anim =
      if (animation != null) {
        c0_2(
          animation,
          startValue,
          endValue,
        )
      } else {
        c0_2(startValue, endValue)
      }
    this.c = A2.b_2(anim)
  }

  public constructor(
    animation: androidx.compose.animation.core.p_2,
    startValue: Float,
    endValue: Float,
  ) {
    b = 2
    // One C_2 for each of the animation.b() dimensions, each taking animation.a(i) as its third
    // argument.
    this.c = Array(animation.b()) { i ->
      androidx.compose.animation.core.C_2(
        startValue,
        endValue,
        animation.a(i)
      )
    }
  }

  public constructor(startValue: Float, endValue: Float) {
    b = 3
    this.c = androidx.compose.animation.core.C_2(startValue, endValue, 0.01f)
  }

  override fun b(
    initialValue: androidx.compose.animation.core.p_2,
    targetValue: androidx.compose.animation.core.p_2,
    initialVelocity: androidx.compose.animation.core.p_2,
  ): Long =
    (c as A2.b_2).b(initialValue, targetValue, initialVelocity)

  /**
   * Only checks that c is an A2.b_2, throwing if it isn't, and always returns false.
   */
  override fun a(): Boolean {
    val anim = c as A2.b_2
    anim.javaClass
    return false
  }

  /**
   * Builds the platform ContentInfo from the builder held in c and wraps it in a new kind-20
   * instance; d, e and setExtras edit that same builder, so they must run before build.
   */
  public override fun build(): androidx.core.view.f_2 {
    return androidx.core.view.f_2(c0_2((c as ContentInfo.Builder).build()))
  }

  public override fun c(): ClipData {
    return (c as ContentInfo).clip
  }

  public override fun d(linkUri: Uri) {
    androidx.compose.ui.contentcapture.b_2.o(c as ContentInfo.Builder, linkUri)
  }

  public override fun e(flags: Int) {
    androidx.compose.ui.contentcapture.b_2.n(c as ContentInfo.Builder, flags)
  }

  public override fun f(): Int {
    return (c as ContentInfo).flags
  }

  public override fun g(): ContentInfo {
    return c as ContentInfo
  }

  public override fun getSource(): Int {
    return (c as ContentInfo).source
  }

  /**
   * Only casts c, so its sole effect is to throw when c isn't a w_2.
   */
  public fun h() {
    val data = c as androidx.compose.runtime.w_2
    data.javaClass
  }

  /**
   * Kind 2 returns the spec for dimension index, kind 3 the one shared spec for every index, and
   * other kinds c itself as an A_2.
   */
  public fun i(index: Int): androidx.compose.animation.core.A_2 {
    return when (b) {
      2 -> {
        (c as Array<androidx.compose.animation.core.C_2>)[index]
      }
      3 -> {
        c as androidx.compose.animation.core.C_2
      }
      else -> {
        c as androidx.compose.animation.core.A_2
      }
    }
  }

  override fun j(
    playTime: Long,
    initialValue: androidx.compose.animation.core.p_2,
    targetValue: androidx.compose.animation.core.p_2,
    initialVelocity: androidx.compose.animation.core.p_2,
  ): androidx.compose.animation.core.p_2 {
    return (c as A2.b_2).j(playTime,
      initialValue,
      targetValue,
      initialVelocity)
  }

  /**
   * For each change in eventPass.c, builds a new entry whose previous position, in-bounds value
   * and flag come from the map kept by the last call, then updates that map. A pointer seen for
   * the first time uses its current position and in-bounds value as its previous ones, with false
   * as the previous flag.
   */
  public fun k(
    eventPass: P3.a_2,
    trackingState: androidx.compose.ui.platform.u_2,
  ): I4.q {
    val previousEventMap = c as androidx.collection.q

    val changes = eventPass.c as List<*>
    return I4.q(
      androidx.collection.q(changes.size).apply {
        val size = changes.size

        for (index in 0..<size) {
          val change = changes[index] as androidx.compose.ui.input.pointer.x_2
          val id = change.a
          val previousChange = previousEventMap.b(id) as androidx.compose.ui.input.pointer.w_2?
          val previousPosition: Long
          val previousPosInBounds: Long
          val previousPressed: Boolean

          if (previousChange == null) {
            previousPosition = change.b
            previousPressed = false
            previousPosInBounds = change.d
          } else {
            previousPosition = previousChange.a
            previousPressed = previousChange.c
            previousPosInBounds = trackingState.H(previousChange.b)
          }

          // Here e is the new map's own put, keyed by the change's id, inside apply.
          e(
            change.a,
            androidx.compose.ui.input.pointer.v_2(
              change.a,
              change.b,
              change.d,
              change.e,
              change.f,
              previousPosition,
              previousPosInBounds,
              previousPressed,
              change.g,
              change.i,
              change.j,
              change.k,
            ),
          )

          // Only pointers whose e flag is set are remembered; others are removed, so their next
          // event is treated as a first sighting.
          if (change.e) {
            previousEventMap.e(id, androidx.compose.ui.input.pointer.w_2(change.b, change.c, change.e))
          } else {
            previousEventMap.f(id)
          }
        }
      },
      eventPass,
    )
  }

  override fun p(
    initialValue: androidx.compose.animation.core.p_2,
    targetValue: androidx.compose.animation.core.p_2,
    initialVelocity: androidx.compose.animation.core.p_2,
  ): androidx.compose.animation.core.p_2 {
    return (c as A2.b_2).p(initialValue,
      targetValue,
      initialVelocity)
  }

  override fun s(
    playTime: Long,
    initialValue: androidx.compose.animation.core.p_2,
    targetValue: androidx.compose.animation.core.p_2,
    initialVelocity: androidx.compose.animation.core.p_2,
  ): androidx.compose.animation.core.p_2 {
    return (c as A2.b_2).s(playTime,
      initialValue,
      targetValue,
      initialVelocity)
  }

  public override fun setExtras(extras: Bundle) {
    androidx.compose.ui.contentcapture.b_2.p(c as ContentInfo.Builder, extras)
  }

  override fun toString(): String {
    // Only kind 20 gets custom text, which prints the wrapped ContentInfo.
    return if (b != 20) super.toString() else "ContentInfoCompat{" + (c as ContentInfo) + "}"
  }

  /**
   * Collects one prefetch result per (item index, constraints) pair that intervalContent.k returns
   * for valueProvider; null content gives an empty list.
   */
  public fun l(valueProvider: Int): ArrayList<Any?> =
    ArrayList<Any?>().apply {
      val state = c as androidx.compose.foundation.lazy.grid.z_2

      // Content is read inside the snapshot entered through h, and the finally block restores the
      // earlier state even if a read or prefetch call throws.
      val snapshot = androidx.compose.runtime.snapshots.p_2.e()
      val previous = snapshot?.e()
      val value = androidx.compose.runtime.snapshots.p_2.h(snapshot)
      try {
        val intervalContent =
          if (state.b_4) state.c else state.e.getValue() as androidx.compose.foundation.lazy.grid.o_2?

        if (intervalContent != null) {
          // One counter, starting at 1, is shared by every callback built in the loop.
          val placeableIndex = kotlin.jvm.internal.B_2()
          placeableIndex.b = 1
          val intervals = intervalContent.k.invoke(valueProvider) as List<*>
          val size = intervals.size
          for (i in 0..<size) {
            val interval = intervals[i] as kotlin.m_2<*, *>
            val prefetchState = state.o
            val itemIndex = (interval.b as Number).toInt()
            val constraints = (interval.c as L0.a_2).a

            add(
              prefetchState.a(
                itemIndex,
                constraints,
                false,
                M2.d_2(null, placeableIndex, intervals, valueProvider, intervalContent),
              )
            )
          }
        }
      } finally {
        androidx.compose.runtime.snapshots.p_2.k(snapshot, value, previous)
      }
    }

  /**
   * Resumes the continuation stored in c with the IOException, so the suspended caller receives it
   * as a thrown exception.
   */
  override fun onFailure(
    call: b7.e_2,
    e: IOException,
  ) {
    (c as CancellableContinuationImpl<Any?>).resumeWith(Result.failure(e))
  }

  /**
   * Resumes with the response and passes c_2.b as the cancellation handler for it.
   */
  override fun onResponse(
    call: b7.e_2,
    response: b7.V_2,
  ) {
    (c as CancellableContinuationImpl<Any?>).resume(
      response,
      coil3.network.okhttp.internal.c_2.b,
    )
  }

  public companion object {
    /**
     * Reads state.f inside a snapshot that is restored even on failure, then asks state.p for item
     * i with the content's j, state.d and a new x0_2 for i.
     */
    @JvmStatic
    public fun m(
      c0: c0_2,
      i: Int,
    ): androidx.compose.foundation.lazy.layout.P_2 {
      val state = c0.c as androidx.compose.foundation.lazy.B_2
      val snapshot = androidx.compose.runtime.snapshots.p_2.e()
      val readObserver = snapshot?.e()
      val previous = androidx.compose.runtime.snapshots.p_2.h(snapshot)
      val intervalContent =
        try {
          state.f.getValue() as androidx.compose.foundation.lazy.t_2
        } finally {
          androidx.compose.runtime.snapshots.p_2.k(snapshot, previous, readObserver)
        }
      return state.p.a(i, intervalContent.j, state.d, x0_2(i, intervalContent))
    }
  }
}
