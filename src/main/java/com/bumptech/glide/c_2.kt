/*
 * Collects unrelated static helpers in the companion of an abstract class whose only abstract
 * member is resolve. Drawable loading tries loadVectorDrawable while the shared volatile flag
 * useVectorCompat is set, and clears that flag for all later calls once that path throws
 * NoClassDefFoundError. The two lazy-list functions build a dirty bitmask from changed and
 * defaults, fill in default arguments when needed, call d_2.a, and store an object built from the
 * arguments on the scope from u(). The rest walk or search composition groups, check arguments,
 * build trace and stack-frame values, check a box header and scale a size.
 */
package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.collection.J
import androidx.compose.animation.d0_2
import androidx.compose.foundation.gestures.b0_2
import androidx.compose.foundation.gestures.y_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.lazy.B_2
import androidx.compose.foundation.lazy.D_2
import androidx.compose.foundation.p0_2
import androidx.compose.runtime.M0_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.V0_2
import androidx.compose.runtime.w_2
import androidx.compose.ui.t_2
import c0.r_2
import I1.v_2
import java.io.IOException

/**
 * Static helpers for drawable loading, lazy lists, composition traces and container sniffing.
 */
abstract class c_2 {

  abstract fun resolve(name: String, values: List<*>): List<*>

  companion object {
    // Starts true and is only ever cleared, on NoClassDefFoundError; @Volatile makes that visible
    // to every thread.
    @Volatile
    @JvmField
    var useVectorCompat: Boolean = true

    /**
     * Loads the given drawable and applies the given theme to it, falling back to the framework
     * loader when the compat loader is unavailable or cannot find the resource.
     */
    @JvmStatic
    fun loadDrawableCompat(
      baseContext: Context,
      loadContext: Context,
      resourceId: Int,
      theme: Resources.Theme?,
    ): Drawable? {
      // Only exceptions reach the fallbacks: a null from loadVectorDrawable is returned as is, and
      // a cleared flag goes straight to the framework loader.
      try {
        if (useVectorCompat) {
          return loadVectorDrawable(loadContext, resourceId, theme)
        }
      } catch (e: NoClassDefFoundError) {
        useVectorCompat = false
      } catch (e: IllegalStateException) {
        // For the caller's own package the IllegalStateException propagates; only a context from
        // another package is sent to Context.getDrawable.
        if (baseContext.packageName == loadContext.packageName) {
          throw e
        }
        // Slower side channel for cross package resources.
        return loadContext.getDrawable(resourceId)
      } catch (ignored: Resources.NotFoundException) {
        // Falls through to the framework loader below.
      }
      val themeToApply = theme
        ?: loadContext.theme
      return loadContext.resources.getDrawable(resourceId, themeToApply)
    }

    @JvmStatic
    fun getSystemProperty(propName: String): String {
      return try {
        // Reflection calls SystemProperties.get(key, default) with an empty default; any exception
        // is swallowed and that same default returned, so a failed lookup looks like an unset
        // property.
        val spClazz = Class.forName("android.os.SystemProperties")
        spClazz.getMethod("get", *arrayOf<Class<*>>(String::class.java, String::class.java))
          .invoke(spClazz, propName, "") as String
      } catch (e: Exception) {
        ""
      }
    }

    @JvmStatic
    fun loadVectorDrawable(
      context: Context,
      resourceId: Int,
      theme: Resources.Theme?,
    ): Drawable? {
      // With a theme, the context is wrapped in l.d_2, whose b gets the theme and whose a gets the
      // theme's configuration, before going to o6.a_2.q.
      return if (theme != null) {
        val contextWrapper = l.d_2(context)
        contextWrapper.b = theme
        contextWrapper.a(theme.resources.configuration)
        o6.a_2.q(contextWrapper, resourceId)
      } else {
        o6.a_2.q(context, resourceId)
      }
    }

    @JvmField
    val defaultKey: Int = 0

    @JvmField
    var cachedState: h0.f_2? = null

    /**
     * Horizontally scrolling lazy list; [composer], [changed] and [defaults] carry the
     * composition state and the changed and default-argument flags.
     */
    @JvmStatic
    fun LazyRowItem(
      modifier: t_2,
      state: B_2,
      contentPadding: x0_2,
      horizontalArrangement: androidx.compose.foundation.layout.i_2,
      verticalAlignment: androidx.compose.ui.e_2,
      flingBehaviour: b0_2,
      userScrollEnabled: Boolean,
      overscrollEffect: androidx.compose.foundation.f_2,
      content: R6.l_2,
      composer: androidx.compose.runtime.o_2,
      changed: Int,
      defaults: Int,
    ) {
      val composerImpl = composer as androidx.compose.runtime.t_2
      composerImpl.e0(53695811)
      // dirty packs three bits per argument, the larger value when f reports a change: 2 or 4 for
      // modifier, 16 or 32 for state, 128 or 256 for padding; slots already filled in changed are
      // kept.
      var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
      var currentState = state
      dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.f(state)) 32 else 16)
      val paddingDefault = defaults and 4
      var currentPadding = contentPadding
      if (paddingDefault != 0) {
        dirty = dirty or 0x180
      } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
      }
      dirty = dirty or 0xc00
      var currentArrangement = horizontalArrangement
      if ((changed and 0x6000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.f(horizontalArrangement)) 16384 else 8192)
      }
      dirty = dirty or 0x2cb0000
      if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 536870912 else 268435456)
      }
      var scrollEnabled = userScrollEnabled
      val currentFling: b0_2
      val currentOverscroll: androidx.compose.foundation.f_2
      val currentAlignment: androidx.compose.ui.e_2
      // The masked test is false only when bit 0 of dirty is clear and every bit at 1, 4, 7 up to
      // 28 is set, exactly 306783378; a false answer from T takes the else branch.
      if (composerImpl.T(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composerImpl.Y()
        val flags: Int
        // With bit 0 of changed set and C() false the caller's values stand; otherwise alignment,
        // fling, overscroll and scrollEnabled are replaced whatever the defaults bits say.
        if ((changed and 1) != 0 && !composerImpl.C()) {
          composerImpl.W()
          // Clearing 0x70 empties state's slot once state is defaulted; 0xe000 does the same for a
          // defaulted arrangement.
          if ((defaults and 2) != 0) {
            dirty = dirty and 0x70.inv()
          }
          flags = (if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty) and 0xf1c7ffff.toInt()
          currentAlignment = verticalAlignment
          currentFling = flingBehaviour
          currentOverscroll = overscrollEffect
        } else {
          if ((defaults and 2) != 0) {
            currentState = D_2.a(composerImpl)
            dirty = dirty and 0x70.inv()
          }
          if (paddingDefault != 0) {
            currentPadding = z0_2(0f, 0f, 0f, 0f)
          }
          if ((defaults and 0x10) != 0) {
            currentArrangement = androidx.compose.foundation.layout.j.c
            dirty = dirty and 0xe000.inv()
          }
          val decay = d0_2.a(composerImpl)
          val decayChanged = composerImpl.f(decay)
          // A new y_2 is built and stored with n0 only when f reports the decay changed or Q
          // returns n_2.a; otherwise the stored one is reused.
          var remembered = composerImpl.Q()
          if (decayChanged || remembered === androidx.compose.runtime.n_2.a) {
            remembered = y_2(decay)
            composerImpl.n0(remembered)
          }
          currentFling = remembered as y_2
          currentOverscroll = p0_2.a(composerImpl)
          flags = dirty and 0xf1c7ffff.toInt()
          currentAlignment = androidx.compose.ui.d_2.m
          scrollEnabled = true
        }
        composerImpl.q()
        // Flags are repacked into d_2.a's two words, the second from bits shifted down by 12 and
        // 18; the literal true here versus false in LazyColumnItem, and which alignment and
        // arrangement pair is null, separate the two lists.
        d_2.a(
          modifier, currentState, currentPadding, true, currentFling, scrollEnabled, currentOverscroll,
          currentAlignment, currentArrangement, null, null, content, composerImpl,
          (flags and 0xe) or 0x6000 or (flags and 0x70) or (flags and 0x380) or 0x30180c00,
          (flags shr 12 and 0xe) or (flags shr 18 and 0x1c00),
          6400,
        )
      } else {
        composerImpl.W()
        currentFling = flingBehaviour
        currentOverscroll = overscrollEffect
        currentAlignment = verticalAlignment
      }
      val scope = composerImpl.u()
      if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.b_2(
          modifier, currentState, currentPadding, currentArrangement, currentAlignment, currentFling,
          scrollEnabled, currentOverscroll, content, changed, defaults,
        )
      }
    }

    /**
     * Vertically scrolling lazy list; [composer] and [changed] carry the composition state
     * and the changed flags.
     */
    @JvmStatic
    fun LazyColumnItem(
      modifier: t_2,
      state: B_2,
      contentPadding: z0_2,
      verticalArrangement: androidx.compose.foundation.layout.g_2,
      horizontalAlignment: androidx.compose.ui.j,
      flingBehaviour: b0_2,
      userScrollEnabled: Boolean,
      overscrollEffect: androidx.compose.foundation.f_2,
      content: R6.l_2,
      composer: androidx.compose.runtime.o_2,
      changed: Int,
    ) {
      val composerImpl = composer as androidx.compose.runtime.t_2
      composerImpl.e0(-1884325601)
      // With no defaults word, state's slot is always 16 and arrangement and alignment get no f
      // check; changed is ORed in whole.
      val dirty = changed or 0x10 or (if (composerImpl.f(contentPadding)) 256 else 128) or 0x2cb0c00 or
        (if (composerImpl.h(content)) 536870912 else 268435456)
      var scrollEnabled = userScrollEnabled
      val currentOverscroll: androidx.compose.foundation.f_2
      val currentAlignment: androidx.compose.ui.j
      val currentState: B_2
      val currentFling: b0_2
      if (composerImpl.T(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composerImpl.Y()
        val flags: Int
        if ((changed and 1) != 0 && !composerImpl.C()) {
          composerImpl.W()
          flags = dirty and 0xf1c7ff8f.toInt()
          currentState = state
          currentAlignment = horizontalAlignment
          currentFling = flingBehaviour
          currentOverscroll = overscrollEffect
        } else {
          // This branch always replaces state, fling, overscroll, alignment and scrollEnabled;
          // padding and arrangement stay as passed.
          currentState = D_2.a(composerImpl)
          val decay = d0_2.a(composerImpl)
          val decayChanged = composerImpl.f(decay)
          var remembered = composerImpl.Q()
          if (decayChanged || remembered === androidx.compose.runtime.n_2.a) {
            remembered = y_2(decay)
            composerImpl.n0(remembered)
          }
          val fling = remembered as y_2
          currentOverscroll = p0_2.a(composerImpl)
          flags = dirty and 0xf1c7ff8f.toInt()
          currentAlignment = androidx.compose.ui.d_2.j
          scrollEnabled = true
          currentFling = fling
        }
        composerImpl.q()
        d_2.a(
          modifier, currentState, contentPadding, false, currentFling, scrollEnabled, currentOverscroll,
          null, null, currentAlignment, verticalArrangement, content, composerImpl,
          (flags and 0x380) or 0x186c06,
          0x1b0 or (flags shr 18 and 0x1c00),
          1792,
        )
      } else {
        composerImpl.W()
        currentState = state
        currentAlignment = horizontalAlignment
        currentFling = flingBehaviour
        currentOverscroll = overscrollEffect
      }
      val scope = composerImpl.u()
      if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.c_2(
          modifier, currentState, contentPadding, verticalArrangement, currentAlignment, currentFling,
          scrollEnabled, currentOverscroll, content, changed,
        )
      }
    }

    /**
     * Searches the groups in [start, end) and their children for the group with key 206 whose
     * remembered owner holds [nodeId].
     */
    @JvmStatic
    fun findNodeIndex(reader: R0_2, nodeId: w_2, start: Int, end: Int): Int? {
      val groups = reader.b
      var index: Int = start
      // Siblings are visited by jumping to each groupEnd, children in [index + 1, groupEnd)
      // searched first when d holds. Example: start 0 with a group of size 4 gives groupEnd 4;
      // children 1 to 3 are searched, then the sibling at 4.
      while (true) {
        if (index >= end) {
          return null
        }
        // Each group record spans five ints; the fourth holds the group's size.
        val groupEnd: Int = groups[index * 5 + 3] + index
        // Besides key 206, j must hold and p must return u_2.e; a failed cast on the slot-0 value
        // just moves on.
        if (reader.j(index) && reader.i(index) == 206 &&
          reader.p(groups, index) == androidx.compose.runtime.u_2.e
        ) {
          val holder = reader.h(index, 0) as? M0_2
          val owner = holder?.a as? androidx.compose.runtime.q
          if (owner != null && owner.b == nodeId) {
            return index
          }
        }
        if (reader.d(index)) {
          index++
          val nested = findNodeIndex(reader, nodeId, index, groupEnd)
          if (nested != null) {
            return nested
          }
        }
        index = groupEnd
      }
    }

    @JvmStatic
    fun beginTraceSectionCompat(timestamp: Long, label: String) {
      // Below API level 29 nothing happens; from 29 the timestamp and label go to A4.g_2.i.
      if (Build.VERSION.SDK_INT >= 29) {
        A4.g_2.i(timestamp, label)
      }
    }

    @JvmStatic
    fun checkNonNegative(l: Long, name: String) {
      // Zero passes; a negative value throws naming it, e.g. "size (-1) must be >= 0".
      if (l < 0) {
        throw IllegalArgumentException("$name ($l) must be >= 0")
      }
    }

    @JvmStatic
    fun checkUnnecessaryRounding(isExactlyHalf: Boolean) {
      if (!isExactlyHalf) {
        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
      }
    }

    /** Walks from [group] up through its parents, recording each group into a trace list. */
    @JvmStatic
    fun collectGroupValues(
      table: V0_2,
      predicate: Int?,
      group: Int,
      end: Int?,
    ): List<*> {
      var current: Any? = predicate
      // A table with w set or p() equal to 0 yields an empty list; otherwise the trace from W.m_2
      // collects entries and its c is returned.
      if (!table.w && table.p() != 0) {
        val trace: F1.h_2 = W.m_2(table)
        var parent: Int
        // The first parent is end when given, else v, else E(b, group) when v is negative.
        if (end != null) {
          parent = end
        } else {
          parent = table.v
          if (parent < 0) {
            parent = table.E(table.b, group)
          }
        }
        // Without a predicate the first value is i minus N of the group's address, plus b of the J
        // that s holds for the group, or 0.
        if (predicate == null) {
          val slotOffset = table.i - table.N(table.b, table.r(group))
          val pending = table.s?.b(group) as J?
          current = slotOffset + (pending?.b ?: 0)
        }
        var index = group
        val groups = table.b
        var key: Int
        // When group's address times five is past the end of b, the walk starts at the parent,
        // taking its key and moving parent one level up.
        if (table.r(group) * 5 < groups.size) {
          key = table.s(group)
        } else {
          val next = if (parent >= 0) table.E(groups, parent) else parent
          key = table.s(parent)
          index = parent
          parent = next
        }
        while (index >= 0) {
          val address = table.r(index)
          // Slot data is read with t only when bit 0x20000000 of the record's second int is set;
          // otherwise n_2.a is recorded.
          val data = if ((table.b[address * 5 + 1] and 0x20000000) != 0) {
            table.t(index)
          } else {
            androidx.compose.runtime.n_2.a
          }
          // After each entry, current becomes b(index), so every parent's entry carries its
          // child's value.
          trace.p(key, data, table.O(index), current)
          current = table.b(index)
          if (parent >= 0) {
            val next = table.E(table.b, parent)
            key = table.s(parent)
            index = parent
            parent = next
            continue
          }
          index = parent
        }
        return trace.c as ArrayList<*>
      }
      return emptyList<Any>()
    }

    /** Walks from [group] up through its parents, recording each group into a trace list. */
    @JvmStatic
    fun collectCompositionValues(reader: R0_2, group: Int, dataIndex: Int?): ArrayList<*> {
      var current: Any? = dataIndex
      val body: F1.h_2 = W.m_2(reader)
      var index = group
      var parent = reader.q(group)
      var anchor = reader.a(group)

      while (index >= 0) {
        // Data comes from p only when k holds; current then takes the recorded group's anchor, so
        // the first entry carries dataIndex and each parent its child's anchor.
        val data = if (reader.k(index)) reader.p(reader.b, index) else androidx.compose.runtime.n_2.a
        body.p(reader.i(index), data, reader.a.g(index), current)
        if (parent >= 0) {
          val parentAnchor = reader.a(parent)
          val grandParent = reader.q(parent)
          val previousAnchor = anchor
          anchor = parentAnchor
          index = parent
          parent = grandParent
          current = previousAnchor
          continue
        }
        index = parent
        current = anchor
      }

      return body.c as ArrayList<*>
    }

    @JvmStatic
    @Throws(IOException::class)
    fun Appendable.appendElement(element: Any?, transform: R6.l_2?) {
      // A transform takes priority; a null element goes to append(CharSequence?), which Appendable
      // defines to write "null", and non-text values use toString.
      when {
        transform != null -> append(transform.invoke(element) as CharSequence?)
        element == null -> append(null as CharSequence?)
        element is CharSequence -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
      }
    }

    @JvmStatic
    fun createCoroutineStackFrame(exception: Exception, prefix: String): StackTraceElement {
      val stack = exception.stackTrace
      // Only the top frame's file and line are kept, under class "_COROUTINE." plus prefix; an
      // empty stack trace makes stack[0] throw.
      val top = stack[0]
      return StackTraceElement("_COROUTINE.$prefix", "_", top.fileName, top.lineNumber)
    }

    /**
     * Checks for an "ftyp" box with brand "heic"; when [isFragmented] is set, the boxes after it
     * are skipped until an "mpvd" box is found.
     */
    @JvmStatic
    fun seekToMoovAtom(input: a2.k, isFragmented: Boolean): Boolean {
      val scratch = v_2(16)
      var isSearchingForAtom = true
      while (true) {
        scratch.J(8)
        if (!input.d(scratch.a, 0, 8, true)) {
          return false
        }

        var atomSize: Long = scratch.B()
        val atomType: Int = scratch.m()
        val atomHeaderSize: Int
        // A size of 1 means a 64-bit size follows in bytes 8 to 15, making the header 16 bytes.
        if (atomSize == 1L) {
          // 64-bit extended size follows the type.
          if (!input.d(scratch.a, 8, 8, true)) {
            return false
          }
          atomSize = scratch.F()
          atomHeaderSize = 16
        } else {
          atomHeaderSize = 8
        }

        val headerLength = atomHeaderSize.toLong()
        // Sizes below the header length, including 0, end the scan with false.
        if (atomSize < headerLength) {
          return false
        }
        var atomDataSize: Int = (atomSize - headerLength).toInt()

        if (isSearchingForAtom) {
          // "ftyp"
          if (atomType != 1718909296 || atomDataSize < 8) {
            return false
          }
          // Only the first 4 data bytes are compared with the brand; without fragmentation a match
          // returns true at once.
          scratch.J(4)
          input.d(scratch.a, 0, 4, false)
          // "heic"
          if (scratch.m() != 1751476579) {
            return false
          }
          if (isFragmented) {
            // The brand's 4 bytes are already read, so an ftyp of size 24 has 16 data bytes and 12
            // more are skipped.
            atomDataSize -= 4
            input.k(atomDataSize, false)
            isSearchingForAtom = false
            continue
          }
        } else if (atomType != 1836086884) {
          // Not "mpvd": skip this box.
          if (atomDataSize != 0) {
            input.k(atomDataSize, false)
          }
          continue
        }
        return true
      }
    }

    @JvmStatic
    fun scaleSize(scaleFactor: Float, size: Long): Long {
      // Only a real factor below 1 changes anything: NaN and values from 1 up return size as is,
      // e.g. 2.0; otherwise r_2.e(size) times the factor goes with size to r_2.c.
      return if (!scaleFactor.isNaN() && scaleFactor < 1) {
        r_2.c(r_2.e(size) * scaleFactor, size)
      } else {
        size
      }
    }
  }
}
