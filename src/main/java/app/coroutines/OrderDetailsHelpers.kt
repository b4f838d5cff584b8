/*
 * Unrelated top-level helpers: trace checks, duration arithmetic on packed Long values, byte XOR
 * and concatenation, a persisted counter, SHA-1 hex, trade-token parsing and storage, index
 * checks, font weights and a cached close icon. In the packed durations, the lowest bit is 0 for a
 * nanosecond count (value shl 1) and 1 for a millisecond count (durationOfMillis), and
 * ±4611686018427387903 act as the infinities in addDurationValues. The only shared state is the
 * three top-level vars. They cache the reflected trace method and its tag, and the built close
 * icon, across calls.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme as M3
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import biz.BizContext
import com.google.crypto.tink.shaded.protobuf.p0_2
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.order.buy.CountdownText
import com.peldeto.stm.ui.page.order.buy.OrderStatus
import com.peldeto.stm.ui.page.order.details.OrderActionItem
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.collections.o_2
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch
import prefs.PrefsUtils
import routes.OrderDetailsRoute
import tracing.TraceApi29
import viewmodel.StoreScopedViewModel

/**
 * Filled by the first outlinedCloseIcon call and returned as is by every later call.
 */
@JvmField
var cachedCloseIcon: ImageVector? = null

/**
 * The TRACE_TAG_APP value read by reflection. It is only meaningful once isTagEnabledMethod is
 * non-null, because both are set together.
 */
@JvmField
var traceTagApp: Long = 0L

/**
 * The reflected Trace.isTagEnabled, looked up once on the first pre-29 call. A null value means
 * the lookup has not yet succeeded.
 */
@JvmField
var isTagEnabledMethod: Method? = null

/**
 * Android 11 is API level 30, so this is true on that release and every later one.
 */
fun isAtLeastR(): Boolean {
    return Build.VERSION.SDK_INT >= 30
}

/**
 * From API 29 the check goes straight to TraceApi29. Below that it reflects on Trace. If the
 * method throws, its own RuntimeException is rethrown, and any other cause is wrapped in one. If
 * the lookup or the call fails for any other reason, the failure is logged at verbose level and
 * the answer is false.
 */
fun isTraceEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= 29) {
        return TraceApi29.isEnabled()
    }
    try {
        // Older platforms only expose the tag check through hidden API
        if (isTagEnabledMethod == null) {
            // The tag must be read before the method is stored, so a failed field lookup leaves
            // both unset and the lookup is retried on the next call.
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (e: Exception) {
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        return false
    }
}

fun isMediaStoreUri(uri: Uri?): Boolean {
    return uri != null && "content" == uri.scheme && "media" == uri.authority
}

fun intToDuration(value: Int, unit: DurationUnit): Long {
    // For units up to SECONDS, any Int value fits once scaled to nanoseconds. The result is
    // therefore packed directly as a nanosecond duration, with a clear low bit.
    if (unit <= DurationUnit.SECONDS) {
        return o_2.t(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
    }
    return longToDuration(value.toLong(), unit)
}

/**
 * Values that fit in the nanosecond range are packed as nanoseconds. Larger values are turned into
 * milliseconds and saturated at ±4611686018427387903, which can lose sub-millisecond precision.
 */
fun longToDuration(value: Long, unit: DurationUnit): Long {
    val maxInUnit = o_2.t(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    if (-maxInUnit <= value && value <= maxInUnit) {
        return o_2.t(value, unit, DurationUnit.NANOSECONDS) shl 1
    }
    if (unit >= DurationUnit.MILLISECONDS) {
        val sign = java.lang.Long.signum(value).toLong()
        // Long.MIN_VALUE is first raised to -Long.MAX_VALUE, because Math.abs(Long.MIN_VALUE)
        // would still be negative.
        var magnitude = Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value)
        // The index is the DurationUnit ordinal, from MILLISECONDS (2) to DAYS (6). Smaller units
        // never reach this branch because of the unit check above.
        val millisMultiplier = when (unit.ordinal) {
            2 -> 1L
            3 -> 1000L
            4 -> 60000L
            5 -> 3600000L
            6 -> 86400000L
            else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
        }
        // Multiply, saturating at the largest millisecond value
        var limit = 0L
        if (magnitude != 0L) {
            limit = 4611686018427387903L
            if (magnitude == 1L) {
                magnitude = if (millisMultiplier <= 4611686018427387903L) millisMultiplier else limit
            } else if (millisMultiplier == 1L) {
                if (magnitude > 4611686018427387903L) {
                    magnitude = limit
                }
            } else {
                // The sum of the two bit lengths bounds the product. For example, 10^10 hours is
                // 34 bits and 3,600,000 is 22 bits, a sum of 56. Below 63 the multiplication
                // cannot overflow, so 10^10 hours becomes 36,000,000,000,000,000 ms.
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(magnitude) -
                        java.lang.Long.numberOfLeadingZeros(millisMultiplier)
                if (bits < 63) {
                    magnitude *= millisMultiplier
                } else if (bits <= 63) {
                    magnitude *= millisMultiplier
                    if (magnitude > 4611686018427387903L) {
                        magnitude = limit
                    }
                } else {
                    magnitude = limit
                }
            }
        } else {
            magnitude = limit
        }
        // The sign is restored after the unsigned saturation. Zero stays zero because signum(0) is
        // 0.
        return durationOfMillis(sign * magnitude)
    }
    // For units below milliseconds, the result is clamped to ±4611686018427387903 before being
    // marked as milliseconds.
    return durationOfMillis(
        o_2.s(value, unit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
}

/**
 * XORs len bytes from the current positions of x and y into output. All three buffers advance by
 * len. The lengths are checked first, so no partial write happens on bad input.
 */
fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
    if (len < 0 || x.remaining() < len || y.remaining() < len || output.remaining() < len) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }
    for (i in 0 until len) {
        output.put((x.get().toInt() xor y.get().toInt()).toByte())
    }
}

fun xorRange(offsetX: Int, x: ByteArray, offsetY: Int, y: ByteArray, len: Int): ByteArray {
    // Comparing size - len with the offset avoids the overflow that offset + len could cause.
    if (len < 0 || x.size - len < offsetX || y.size - len < offsetY) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }
    val result = ByteArray(len)
    for (i in 0 until len) {
        result[i] = (x[i + offsetX].toInt() xor y[i + offsetY].toInt()).toByte()
    }
    return result
}

/**
 * For example, [0x0F, 0xAA] XOR [0xF0, 0xAA] gives [0xFF, 0x00]. Arrays of different lengths are
 * rejected rather than truncated.
 */
fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
    if (x.size != y.size) {
        throw IllegalArgumentException("The lengths of x and y should match.")
    }
    return xorRange(0, x, 0, y, x.size)
}

@Synchronized
fun incrementCounter(context: Context, key: String): Long {
    // A missing, empty or unparsable stored value counts as 0. For example, "41" becomes 42, while
    // "abc" gives 1.
    val current: Long = try {
        val stored = PrefsUtils.getString(context, key, null, null)
        if (!TextUtils.isEmpty(stored)) {
            java.lang.Long.parseLong(stored)
        } else {
            0L
        }
    } catch (e: Throwable) {
        0L
    }
    val next = current + 1L
    try {
        PrefsUtils.putString(context, key, next.toString(), null)
    } catch (e: Throwable) {
        // write failures are ignored
    }
    // The new value is returned even when saving it failed, so the next call may return the same
    // number again.
    return next
}

/**
 * Returns 40 lowercase hex characters. %02x formats a negative byte as its unsigned value, for
 * example -1 becomes "ff". Empty input, or any exception, gives null.
 */
fun sha1Hex(input: String?): String? {
    try {
        if (PrefsUtils.isEmpty(input)) {
            return null
        }
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(input!!.toByteArray(charset("UTF-8")))
        val bytes = digest.digest()
        val builder = StringBuilder()
        for (i in bytes.indices) {
            builder.append(String.format("%02x", bytes[i]))
        }
        return builder.toString()
    } catch (e: Exception) {
        return null
    }
}

/**
 * The token is stored under "pref_trade_token" only when one is found. The log line never contains
 * the token itself. Any failure is reported to StatLogger and not rethrown.
 */
fun saveTradeToken(bizContext: BizContext?, context: Context, result: String?) {
    try {
        val token = parseTradeToken(result)
        p0_2.c("mspl", "trade token: " + if (TextUtils.isEmpty(token)) "" else "<redacted>")
        if (!TextUtils.isEmpty(token)) {
            PrefsUtils.putString(context, "pref_trade_token", token, bizContext)
        }
    } catch (e: Throwable) {
        StatLogger.logError(bizContext, "biz", "SaveTradeTokenError", e)
        p0_2.d(e)
    }
}

/**
 * Splits on ';' and looks inside each result={...} segment for a trade_token field, quoted or
 * bare. For example, resultStatus={9000};result={a=1&trade_token="abc"} yields abc. The outer loop
 * does not stop, so a later matching segment replaces an earlier token. Null means none was found.
 */
fun parseTradeToken(result: String?): String? {
    if (TextUtils.isEmpty(result)) {
        return null
    }
    var token: String? = null
    val parts = result!!.split(";")
    for (part in parts) {
        if (part.startsWith("result={") && part.endsWith("}")) {
            // 8 is the length of "result={". The closing brace is dropped, and the fields are
            // split on '&'.
            val fields = part.substring(8, part.length - 1).split("&")
            for (field in fields) {
                if (field.startsWith("trade_token=\"") && field.endsWith("\"")) {
                    // 13 is the length of trade_token=" and the last character is the closing
                    // quote. The quoted form is checked first, so its quotes are not kept.
                    token = field.substring(13, field.length - 1)
                    break
                }
                if (field.startsWith("trade_token=")) {
                    token = field.substring(12)
                    break
                }
            }
        }
    }
    return token
}

/**
 * Finite sums are clamped to the two limits. For example, 5 + 7 gives 12, while adding any finite
 * value to an infinity keeps that infinity. Only opposite infinities throw.
 */
fun addDurationValues(value: Long, other: Long): Long {
    if (value != 4611686018427387903L && value != -4611686018427387903L) {
        if (other != 4611686018427387903L && other != -4611686018427387903L) {
            return (value + other).coerceIn(-4611686018427387903L, 4611686018427387903L)
        }
        return other
    }
    // Infinite value: keep it unless adding the opposite infinity
    if (-4611686018427387903L < other && other < 4611686018427387903L || (other xor value) >= 0L) {
        return value
    }
    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
}

/**
 * If the store already holds a StoreScopedViewModel, that instance is returned. Otherwise the
 * factory creates one and it stays in the store for later calls.
 */
fun obtainStoreScopedViewModel(store: ViewModelStore): StoreScopedViewModel {
    val factory = viewModelFactory {
        initializer { StoreScopedViewModel() }
    }
    return ViewModelProvider.create(store, factory, CreationExtras.Empty)[StoreScopedViewModel::class]
}

fun beginTraceSection(name: String) {
    // Android trace section names may be at most 127 characters, so longer names are cut to their
    // first 127.
    Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
}

/**
 * Bounds are checked before order. For example, (2, 5, 4) throws IndexOutOfBoundsException, while
 * (3, 2, 5) throws IllegalArgumentException. An empty range such as (4, 4, 4) passes.
 */
fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * The total is checked before each addition, so an int overflow becomes a GeneralSecurityException
 * instead of a negative array size. Chunks are copied in argument order.
 */
@Throws(GeneralSecurityException::class)
fun concatBytes(vararg chunks: ByteArray): ByteArray {
    var total = 0
    for (chunk in chunks) {
        if (total > Int.MAX_VALUE - chunk.size) {
            throw GeneralSecurityException("exceeded size limit")
        }
        total += chunk.size
    }
    val result = ByteArray(total)
    var position = 0
    for (chunk in chunks) {
        System.arraycopy(chunk, 0, result, position, chunk.size)
        position += chunk.size
    }
    return result
}

/**
 * For example, 3 ms becomes 7, binary 111: the count shifted left with the low bit set to mark
 * milliseconds.
 */
fun durationOfMillis(millis: Long): Long {
    return (millis shl 1) + 1L
}

fun fontWeight800(): FontWeight {
    return FontWeight.W800
}

/**
 * Builds a 24 by 24 dp cross of two diagonal bars meeting at (12, 12), filled black. After the
 * first call the same cached instance is returned.
 */
fun outlinedCloseIcon(): ImageVector {
    val cached = cachedCloseIcon
    if (cached != null) {
        return cached
    }
    val builder = ImageVector.Builder(
        name = "Outlined.Close",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    path.moveTo(19.0f, 6.41f)
    path.lineTo(17.59f, 5.0f)
    path.lineTo(12.0f, 10.59f)
    path.lineTo(6.41f, 5.0f)
    path.lineTo(5.0f, 6.41f)
    path.lineTo(10.59f, 12.0f)
    path.lineTo(5.0f, 17.59f)
    path.lineTo(6.41f, 19.0f)
    path.lineTo(12.0f, 13.41f)
    path.lineTo(17.59f, 19.0f)
    path.lineTo(19.0f, 17.59f)
    path.lineTo(13.41f, 12.0f)
    path.lineTo(19.0f, 6.41f)
    path.close()
    builder.addPath(pathData = path.nodes, fill = fill)
    val icon = builder.build()
    cachedCloseIcon = icon
    return icon
}

fun fontWeight600(): FontWeight {
    return FontWeight.W600
}

fun fontWeight500(): FontWeight {
    return FontWeight.W500
}

/**
 * Bundle.getBundle returns null both for a missing key and for a value of another type, so both
 * cases throw here.
 */
fun requireSavedBundle(bundle: Bundle, key: String): Bundle {
    val saved = bundle.getBundle(key)
    if (saved == null) {
        throw IllegalArgumentException(
            "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        )
    }
    return saved
}

fun fontWeight700(): FontWeight {
    return FontWeight.W700
}
