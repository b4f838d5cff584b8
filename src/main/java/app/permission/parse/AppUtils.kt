/*
 * Groups unrelated static helpers in one object: two Compose helpers, a device identifier lookup,
 * integer math with rounding and overflow checks, and small Android and HTTP checks. The Compose
 * helpers take the caller's composer and register their work against the keys of the entries
 * passed in. getCloudUuid tries several sources in a fixed order and builds 16 random-seeded bytes
 * only when all of them yield an empty id. The math helpers throw on bad input instead of
 * returning a sentinel.
 */
package app.permission.parse

import appinfo.ManifestApplication

import app.compose.wrapper.ComposeLambdas

import app.effects.CallbackDispatcher
import app.effects.ContentLambda
import app.effects.NavEntry
import app.effects.PersonSettingsContent

import app.function.Lambda1

import android.app.Activity
import android.content.Context
import android.content.res.XmlResourceParser
import android.widget.EditText

import androidx.compose.foundation.gestures.t0_2
import androidx.compose.foundation.text.input.internal.u_2
import androidx.compose.runtime.L_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2

import buying.BuyingDetailsUpdate

import deviceid.Build

import java.io.IOException
import java.math.RoundingMode
import java.util.Random

import kotlin.collections.p_2
import kotlin.math.abs

import manifestinfo.ParsedManifest

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import receivers.ReceiverEntry

import strings.StringCompare

import components.IntentFilterData
import components.ManifestPermission
import components.MetaDataEntry
import components.ServiceEntry

import enums.EnumEntryList

/** Static helpers: Compose list items, device id, rounding math and manifest parsing. */
object AppUtils {

    @JvmField
    var instance: BuyingDetailsUpdate? = null
    /**
     * Used as the index into the one-element attribute array in getResourceIdFromAttr, so it must
     * stay 0.
     */
    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun getCloudUuid(): String? {
        var value: String? = null
        val placeholder = Build.PLACEHOLDER

        // The second key is tried only when the first gives null or empty, and reflection only
        // when both do.
        value = com.bumptech.glide.c_2.c("ro.aliyun.clouduuid")
        if (value.isNullOrEmpty())
            value = com.bumptech.glide.c_2.c("ro.sys.aliyun.clouduuid")

        if (value.isNullOrEmpty()) {
            // Preset so that a failed reflective lookup leaves an empty string, not the earlier
            // null or empty result. invoke can still store null if the method returns null.
            value = ""
            try {
                val cls = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                // invoke(null) calls a static method. Any exception, including a missing class, is
                // swallowed.
                value = cls.getMethod("getCloudUUID").invoke(null) as String?
            } catch (e: Exception) {
                // Ignore
            }
        }

        // The fallback packs four ints into 16 bytes: seconds, nanoTime, and two random values, 4
        // bytes each at offsets 0, 4, 8 and 12. ByteEncoder.toBytes must return at least 4 bytes,
        // or arraycopy throws.
        if (Build.isEmptyUuid(value)) {
            val foo1 = (System.currentTimeMillis() / 1000).toInt()
            val foo2 = System.nanoTime().toInt()
            val foo3 = Random().nextInt()
            val foo4 = Random().nextInt()

            val bytesFoo1 = ByteEncoder.toBytes(foo1)
            val bytesFoo2 = ByteEncoder.toBytes(foo2)
            val bytesFoo3 = ByteEncoder.toBytes(foo3)
            val bytesFoo4 = ByteEncoder.toBytes(foo4)

            val finalBytes = ByteArray(16)
            System.arraycopy(bytesFoo1, 0, finalBytes, 0, 4)
            System.arraycopy(bytesFoo2, 0, finalBytes, 4, 4)
            System.arraycopy(bytesFoo3, 0, finalBytes, 8, 4)
            System.arraycopy(bytesFoo4, 0, finalBytes, 12, 4)

            val uuid = androidx.window.area.f_2.s(finalBytes)
            return uuid
        }

        return value
    }

    @JvmStatic
    fun log2Exact(x: Int): Int {
        // The require rejects zero and negatives before any bit math. Example: x = 8 has 28
        // leading zeros, so the result is 31 - 28 = 3.
        require(x > 0) { "x ($x) must be > 0" }
        when (RoundingMode.UNNECESSARY) {
            RoundingMode.UNNECESSARY -> {
                // x and (x - 1) is 0 only for powers of two, so 12 fails this check while 8 and 1
                // pass.
                com.bumptech.glide.c_2.h(x > 0 && x and x - 1 == 0)
                return 31 - Integer.numberOfLeadingZeros(x)
            }

            RoundingMode.DOWN, RoundingMode.FLOOR -> return 31 - Integer.numberOfLeadingZeros(x)
            RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val leadingZeros = Integer.numberOfLeadingZeros(x)
                val cmp = -1257966797 ushr leadingZeros
                val logFloor: Int = 31 - leadingZeros
                return logFloor + (cmp - x ushr 31)
            }

            else -> {
                throw AssertionError()
            }
        }
    }

    // Adds each entry's key to the set and registers a disposable effect for it
    @JvmStatic
    fun composeItems(
        list: ArrayList<NavEntry>,
        list1: List<Any?>,
        set: MutableSet<Any?>,
        set1: MutableSet<Any?>,
        composer: o_2,
        changed: Int
    ) {
        val composerImpl = composer as t_2
        composerImpl.e0(-720826424)
        // Each argument adds one of two bits depending on composerImpl.h. Example: with changed =
        // 0 and h false for all four, dirty = 2|16|128|1024 = 1170. Masked by 0x493 that is still
        // 1170, so the second argument to T is false.
        val dirty = changed or (if (composerImpl.h(list)) 4 else 2) or (if (composerImpl.h(list1)) 32 else 16) or
                (if (composerImpl.h(set)) 256 else 128) or (if (composerImpl.h(set1)) 2048 else 1024)
        if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
            val listState = j.u(list, composerImpl)
            val list1State = j.u(list1, composerImpl)
            val size = list.size
            for (index in 0 until size) {
                // The key is added to set before the effect is built, so the set holds every
                // entry's key even when the cached effect is reused.
                val key = list[index].contentKey
                set.add(key)
                val snapshot = p_2.C0(list)
                val invalid = composerImpl.f(listState) or composerImpl.h(key) or composerImpl.h(set) or
                        composerImpl.h(set1) or composerImpl.f(list1State)
                var effect = composerImpl.Q()
                // A new CallbackDispatcher is built and stored only when an input changed or the
                // slot holds the n_2.a value. Otherwise the stored effect is reused.
                if (invalid || effect === n_2.a) {
                    val callback = CallbackDispatcher(key, set, set1, listState, list1State, 0)
                    composerImpl.n0(callback)
                    effect = callback
                }
                L_2.b(key, snapshot, effect as Lambda1, composerImpl)
            }
        } else {
            composerImpl.W()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            // The scope keeps a lambda over the same arguments and the original changed value, not
            // dirty.
            scope.d = ContentLambda(list, list1, set, set1, changed)
        }
    }


    @JvmStatic
    fun divideRoundingCeiling(p: Int, q: Int): Int {
        val mode: RoundingMode = RoundingMode.CEILING
        // This check runs first, so q = 0 throws before p / q is evaluated.
        if (q == 0) {
            throw ArithmeticException("/ by zero")
        }
        val div: Int = p / q
        val rem: Int = p - q * div // equal to p % q
        if (rem == 0) {
            return div
        }

        /*
         * Normal Java division rounds towards 0, consistent with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign
         * of p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        val signum: Int = 1 or ((p xor q) shr Int.SIZE_BITS - 1)
        when (mode) {
            RoundingMode.UNNECESSARY -> {
                com.bumptech.glide.c_2.h(rem == 0)
                return div
            }

            RoundingMode.DOWN -> return div
            RoundingMode.UP -> return div + signum
            // Example: 7 / 2 gives div 3 and rem 1, with signum 1, so the result is 4. For -7 / 2,
            // div is -3 and signum is -1, so -3 is kept, which is the ceiling of -3.5.
            RoundingMode.CEILING -> return if (signum > 0) div + signum else div
            RoundingMode.FLOOR -> return if (signum < 0) div + signum else div
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRem = abs(rem)
                val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    return if (mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN)
                        div + signum else
                        div
                } else if (cmpRemToHalfDivisor > 0) { // closer to the UP value
                    return div + signum
                } else { // closer to the DOWN value
                    return div
                }
            }

            else -> {
                throw AssertionError()
            }
        }
    }

    @JvmStatic
    fun composeItem(
        entry: NavEntry,
        list: List<Any?>,
        set: MutableSet<Any?>,
        set2: MutableSet<Any?>,
        composer: t_2
    ): NavEntry {
        // The two p(false) calls below come after both keyed calls here, c0 and then a0 with the
        // entry's key.
        composer.c0(-1239021605)
        val listState = j.u(list, composer)
        val key = entry.contentKey
        composer.a0(-993800456, key)

        // Wraps the original entry in a new NavEntry whose content lambda captures both sets, the
        // key, the list state and the entry.
        val item = NavEntry(
            entry,
            ComposeLambdas.composableLambda(
                -1349345695,
                PersonSettingsContent(
                    set2,
                    key,
                    set,
                    listState,
                    list,
                    entry
                ),
                composer
            )
        )

        composer.p(false)
        composer.p(false)

        return item
    }

    @JvmStatic
    fun enumEntries(entries: Array<Enum<*>>) = EnumEntryList(entries)

    // Low 32 bits of the packed value for vertical, high 32 bits otherwise
    @JvmStatic
    fun getMainAxis(item: androidx.compose.foundation.lazy.grid.p_2, orientation: t0_2): Int {
        // Example: o = 0x0000000A00000014 gives 20 when vertical and 10 otherwise.
        return (if (orientation == t0_2.Vertical) item.o and 0xffffffffL else item.o shr 32).toInt()
    }


    @JvmStatic
    fun checkSizeAndStep(size: Int, step: Int) {
        require(size > 0 && step > 0) {
            // The message depends only on whether size equals step. size = 0 and step = 0 gives
            // the short message; size = 0 and step = 3 gives the message naming both.
            if (size == step) {
                "size $size must be greater than zero."
            } else {
                "Both size $size and step $step must be greater than zero."
            }
        }
    }


    @JvmStatic
    fun requiresRequestBody(method: String): Boolean {
        // The comparison is case-sensitive, so "get" or "head" returns true.
        return !method.equals("GET") && !method.equals("HEAD")
    }


    @JvmStatic
    fun checkedAdd2(a: Int, b: Int): Int {
        // Adding in Long cannot overflow. Example: Int.MAX_VALUE + 1 = 2147483648, which toInt
        // turns into -2147483648. The round trip differs, so the method throws.
        val result = a.toLong() + b
        val resultInt = result.toInt()
        val invalidInput = result != resultInt.toLong()
        if (invalidInput) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return resultInt
    }


    @JvmStatic
    fun hasInputType(editTextWrapper: EditText): Boolean {
        // 0 is the no-input-type value, so any set type returns true.
        return editTextWrapper.inputType != 0
    }

    @JvmStatic
    fun getResourceIdFromAttr(context: Context, attr: Int): Int {
        // Reads the attribute from the Animation_Activity style, not from the context's theme.
        // getResourceId returns -1 when the attribute is absent. The array is recycled after the
        // value is read and before it is returned.
        val array = context.obtainStyledAttributes(
            android.R.style.Animation_Activity,
            intArrayOf(attr)
        )
        val attrId = array.getResourceId(DEFAULT_VALUE, -1)
        array.recycle()
        return attrId
    }


}
