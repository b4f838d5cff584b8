/*
 * Packs a zero-argument callback that carries one receiver and two arguments as untyped fields,
 * and picks its behaviour from an integer case index when it is invoked. Each case casts the three
 * fields to the types it expects, so a wrong pairing of index and arguments only shows up as a
 * ClassCastException at invoke time. The cases cover composition and layout helpers, theme
 * selection, text-field updates, login actions and a certificate check. Several cases return a
 * computed value, while the UI-facing ones return Unit. The cases share no state beyond the three
 * stored fields.
 */
package app.ui.node

import android.content.pm.PackageManager

import androidx.compose.runtime.R0_2
import androidx.compose.runtime.V0_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.i0_2
import androidx.compose.ui.platform.O0_2
import androidx.compose.ui.platform.n0_2

import app.check.Checks
import app.compose.wrapper.ComposableContent
import app.compose.wrapper.PackedCounter
import app.compose.wrapper.ResultCallback
import app.focus.Requester
import app.function.Lambda0
import app.function.Lambda1
import app.function.Lambda4
import app.group.GroupFrame
import app.group.GroupFrames
import app.index.KeyIndexMap
import app.input.TextValue
import app.layout.Coordinates
import app.lists.Lists
import app.ranges.IndexRange
import app.request.BoundsProvider
import app.shared.CounterHolder
import app.shared.Spans
import app.tls.Endpoint
import app.tls.PinChecker
import app.tls.SessionInfo
import app.unit.PackedSizes

import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.ui.theme.DarkModeType
import com.galnolio.core.ui.theme.FontSizeType
import com.galnolio.core.ui.theme.ThemePreferences
import com.galnolio.core.ui.theme.ThemeType
import com.galnolio.core.ui.theme.selectDarkModeType
import com.galnolio.core.ui.theme.selectFontSizeType
import com.galnolio.core.ui.theme.selectThemeType
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.ui.page.key.KeyScreenAction
import com.peldeto.stm.ui.page.login.startWechatLogin
import com.peldeto.stm.viewmodel.login.LoginUiState
import com.peldeto.stm.viewmodel.login.LoginViewModel

import java.util.concurrent.atomic.AtomicInteger

/**
 * Instances are immutable, and the same object can be invoked many times. Each call re-reads the
 * stored fields, so any state change happens only in the objects those fields reference.
 */
class MultiActionLambda(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int,
) : Lambda0 {

    // The fourth argument is not stored
    constructor(
        composition: androidx.compose.runtime.t_2,
        effectiveComposition: ChangeTarget,
        content: R0_2,
        ignored: e0_2,
    ) : this(composition, effectiveComposition, content, 5)

    override fun invoke(): Any? {
        // Indices 0 to 14 select a case; every other value, including negatives, falls through to
        // the final certificate branch.
        return when (caseIndex) {
            0 -> {
                val id = target as androidx.compose.runtime.a_2?
                val writer = firstArg as V0_2
                val frameProvider = secondArg as FrameProvider
                // A null id skips the writer adjustment; otherwise writer.a receives the
                // difference between writer.c(id) and writer.t_3.
                if (id != null) {
                    writer.a(writer.c(id) - writer.t_3)
                }
                val groupValues = com.bumptech.glide.c_2.f(writer, null, writer.t_3, null)
                val lastFrame = p_2.i0(groupValues) as GroupFrame?
                val offset = lastFrame?.offset
                val allEntriesOfType = frameProvider.framesAt(offset)
                // With no offset or no frames, the frame list is used unchanged. Otherwise its
                // first entry is rebuilt with its id, null as the second field and the offset
                // taken from the group values, then joined with the list that p_2.T yields for 1.
                val entries = if (offset == null || allEntriesOfType.isEmpty()) {
                    allEntriesOfType
                } else {
                    val firstEntry = p_2.Z(allEntriesOfType) as GroupFrame
                    val rest = p_2.T(allEntriesOfType, 1)
                    p_2.m0(
                        Lists.listOfOne(
                            GroupFrame(firstEntry.id, null, offset)
                        ),
                        rest
                    )
                }
                // The result wraps the group values followed by the adjusted frames.
                GroupFrames(p_2.m0(groupValues, entries))
            }
            1 -> {
                val callback = target as ResultCallback
                val holder = firstArg as CounterHolder
                val expected = secondArg as kotlin.jvm.internal.B_2

                // onSuccess runs before the counter update, so it fires even when the update
                // leaves the value unchanged.
                callback.onSuccess()
                val atomicInteger: AtomicInteger = holder.counter as PackedCounter
                val expectedValue = expected.b
                // The value is re-read and the decision recomputed each time compareAndSet loses a
                // race, so the decrement is applied at most once and only against a value actually
                // seen. For example, if bits 27..30 hold 3 and the expected value is 3, the whole
                // packed integer drops by one; if they hold 2, it is written back unchanged.
                do {
                    val current = atomicInteger.get()
                    var i = current
                    // Bits 27..30 hold the value compared with the expected one
                    val next = if ((current ushr 27 and 0xF) == expectedValue) {
                        i - 1
                    } else {
                        i
                    }
                } while (!atomicInteger.compareAndSet(current, next))
                Unit
            }
            2 -> {
                val x = target as androidx.compose.runtime.G
                val key = firstArg as androidx.compose.foundation.lazy.B_2
                val provider = secondArg as androidx.compose.foundation.lazy.e_2
                val state = x.value as androidx.compose.foundation.lazy.k
                val range = key.e.f.value as IndexRange
                val positions = KeyIndexMap(range, state)
                androidx.compose.foundation.lazy.m_2(key, state, provider, positions)
            }
            3 -> {
                val key = target as i0_2
                val delta = firstArg as i0_2
                val e = secondArg as Lambda0
                val v = key.value as Lambda4
                val p = delta.value as Lambda1
                // The supplied Number is truncated to an Int, so 12.9 becomes 12.
                val maxScroll = (e.invoke() as Number).toInt()
                androidx.compose.foundation.pager.r_2(v, p, maxScroll)
            }
            4 -> {
                val this_dest = target as androidx.compose.foundation.relocation.g_2
                val coordinates = firstArg as Coordinates
                val boundsProvider = secondArg as BoundsProvider
                // When no bounds can be computed, the whole case returns null and the placement
                // check below is skipped.
                val bounds = androidx.compose.foundation.relocation.g_2.D0(this_dest, coordinates, boundsProvider)
                    ?: return null
                val p = this_dest.p
                // A packed size equal to zero is reported as illegal state before the offset is
                // used.
                if (PackedSizes.equal(p.w, 0L)) {
                    Checks.reportIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flipping the sign bit of both packed halves negates the offset
                bounds.offsetBy(p.G0(bounds, p.w, 0L) xor 0x8000000080000000uL.toLong())
            }
            5 -> {
                val forwardingComposition = target as androidx.compose.runtime.t_2
                val effectiveComposition = firstArg as ChangeTarget
                val content = secondArg as R0_2
                val composer = forwardingComposition.M_3
                val previousComposer = composer.target
                val previousRootContext = forwardingComposition.G_2
                val previousCoroutineContext = forwardingComposition.o
                val previousInlineMarkerStack = forwardingComposition.v

                // Four pieces of state are saved first and restored in the outer finally block.
                // This puts the composition and composer back as they were even though the inner
                // body throws.
                try {
                    composer.target = effectiveComposition
                    forwardingComposition.o = null
                    forwardingComposition.v = null

                    forwardingComposition.G_2 = content
                    val previousEnabled = composer.enabled

                    try {
                        composer.enabled = false
                        // No content to run here; this always fails
                        throw NullPointerException()
                    } finally {
                        // The enabled flag is restored in its own finally before the outer restore
                        // runs, unwinding in the reverse order of setting.
                        composer.enabled = previousEnabled
                    }
                } finally {
                    forwardingComposition.G_2 = previousRootContext
                    forwardingComposition.o = previousCoroutineContext
                    forwardingComposition.v = previousInlineMarkerStack
                    composer.target = previousComposer
                }
            }

            // Cases 6, 7 and 8 share one shape: the chosen type, the preferences and a mutable
            // state holder are forwarded to the matching selector, and its result is returned.
            6 -> selectDarkModeType(
                target as DarkModeType,
                firstArg as
                        ThemePreferences,
                secondArg as i0_2
            )

            7 -> selectFontSizeType(
                target as
                        FontSizeType,
                firstArg as
                        ThemePreferences,
                secondArg as i0_2
            )

            8 -> selectThemeType(
                target as ThemeType,
                firstArg as
                        ThemePreferences,
                secondArg as i0_2
            )

            9 -> {
                val inputState = target as Lambda1
                val updatedValue = firstArg as TextValue
                val keyboard = secondArg as O0_2?
                val newContent = e_2.h0(updatedValue.content.text).toString()
                inputState(newContent)
                // The keyboard argument is optional; when present it must also be an n0_2, or the
                // cast fails.
                if (keyboard != null) {
                    (keyboard as n0_2).a()
                }
                Unit
            }

            10 -> {
                val setText = target as Lambda1
                val setValue = firstArg as Lambda1
                val requester = secondArg as Requester?
                setText("")
                setValue(TextValue("", Spans.pack(0, 0), 4))
                Requester.request(requester)
                Unit
            }

            11 ->     {
                val dragState = target as Lambda1
                val x = firstArg as i0_2
                val y = secondArg as i0_2
                val iconX = (x.value as Number).toFloat()
                // The stored Number is converted to Float before it is passed on, and the second
                // holder is then set to false.
                dragState(iconX)
                y.value = false
                Unit
            }

            12 -> {
                val obj = target as LoginUiState
                val viewModel = firstArg as LoginViewModel
                val input = secondArg as String

                val code = obj.timeCount
                // Only a timeCount of exactly 60 sends the code. Any other value, for example 42,
                // instead shows a toast built from that number and the two text pieces.
                if (code != 60) GlobalUiBus.showToast(
                    androidx.compose.animation.f_2.i(code, "请", "S后在获取")
                )
                else
                    viewModel.sendCode(input, KeyScreenAction(19))
                Unit
            }
            13 -> {
                val dialog = target as DialogHandle?
                val r = firstArg as androidx.activity.o_2

                val useTHeCompiler = secondArg as i0_2
                // The flag is set before the dialog closes and login starts; a null dialog just
                // skips the close.
                useTHeCompiler.value = true
                dialog?.close()
                r.startWechatLogin()
                Unit
            }

            14 -> {
                val context = target as androidx.activity.o_2?
                val ui = firstArg as i0_2
                val dialogState = secondArg as i0_2
                // A null context throws here, before any package lookup.
                val pm = context!!.packageManager
                try {
                    // If the package lookup throws NameNotFoundException, a toast is shown and the
                    // case returns before ui is read.
                    pm.getPackageInfo("com.tencent.mm", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // WeChat not installed
                    context.toastOnCenterUi("请先安装微信")
                    return  Unit
                }
                // When ui holds true, login starts at once. Otherwise a centred popup is shown,
                // whose content is a D_2 built from the same three holders with case 14.
                if (ui.value as Boolean) {
                    context.startWechatLogin()
                } else {
                    GlobalUiBus.showPopup(
                        ComposableContent(
                            androidx.compose.foundation.text.D_2(ui, context, dialogState, 14),
                            -1110493222,
                            true
                        ),
                        DialogStyle.Center,
                        true,
                        true
                    )
                }
                Unit
            }
            else -> {
                val holder = target as PinChecker
                val session = firstArg as SessionInfo
                val endpoint = secondArg as Endpoint
                // A null chainCleaner throws NullPointerException before the certificates are
                // read.
                val cleaner = holder.chainCleaner!!
                val list = session.certificates()
                // The endpoint's host name and the session's certificate list are passed to the
                // cleaner's i, and its result becomes the result of the case.
                cleaner.i(
                    endpoint.location.hostName,
                    list
                )
            }
        }
    }
}
