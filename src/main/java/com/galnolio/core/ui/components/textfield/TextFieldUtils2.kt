/*
 * Gathers standalone helpers that share no state. XML helpers either finish a tag after writing a
 * value or read the next parser event as a number. Lookup functions map small integer codes to
 * names or booleans, and there are string-building shortcuts and wrappers that run fixed sequences
 * of j calls with NodeUpdates. Most lookups throw NullPointerException for a code outside their
 * table, but createJSFunction returns the text "null". throwIfParameterNull builds a
 * null-parameter error by walking the current thread's stack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galnolio.core.ui.components.textfield

import android.util.Log
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.S_2
import checks.IntChecks
import errors.NoWhenBranchException
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlinx.coroutines.flow.noImpl
import node.NodeUpdates
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlSerializer
import provider.ActivityProvider
import providers.ActivityProviders
import text.StringConcat

/**
 * Writes the text and then closes the element, so the caller must already have opened a start tag
 * with the same namespace and name. A null text is written as the four letters null.
 */
@Throws(IOException::class)
fun writeTextTag(text: String?, serializer: XmlSerializer, namespace: String?, name: String?) {
    serializer.text(text.toString())
    serializer.endTag(namespace, name)
}

/**
 * Reads one flag from the packed flags value and fails with a message naming expression if the
 * result is null.
 */
fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
    val value = field.get(flags)
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return value
}

// Name of a data source code.
fun createJSFunction(source: Int): String {
    // Any code outside 1 to 5 returns the string "null", not a null reference.
    return when (source) {
        1 -> "LOCAL"
        2 -> "REMOTE"
        3 -> "DATA_DISK_CACHE"
        4 -> "RESOURCE_DISK_CACHE"
        5 -> "MEMORY_CACHE"
        else -> "null"
    }
}

/**
 * Maps codes 1 to 16 to names, and several codes share a name: 5, 6 and 7 all give telecom3G. Any
 * other value, including 0 and negatives, throws NullPointerException.
 */
fun sendToHost(flag: Int): String {
    return when(flag){
        1->"WIFI"
        2-> "unicom2G"
        3 -> "mobile2G"
        4-> "telecom2G"
        5 -> "telecom3G"
        6-> "telecom3G"
        7->"telecom3G"
        8 -> "unicom3G"
        9 -> "unicom3G"
        10 -> "LTE"
        11 -> "IDEN"
        12 -> "HSUPA"
        13 -> "HSPA"
        14 -> "HSPAP"
        15 -> "5G"
        16 -> "none"
        else -> throw NullPointerException()
    }
}

/**
 * Only codes 1 to 6 have names; any other code throws NullPointerException.
 */
fun AMapLocation(description: Int): String {
    return when (description) {
        1 -> "success"
        2 -> "failed"
        3 -> "user_stop"
        4 -> "error"
        5 -> "network_error"
        6 -> "unkonown_host"
        else -> throw NullPointerException()
    }
}

/**
 * Code 2 alone gives false, codes 1, 3 and 4 give true, and any other code throws
 * NullPointerException.
 */
fun visit(code: Int): Boolean {
    return when (code) {
        1 -> true
        2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Differs from visit only for codes 1 and 2: here code 1 alone gives false, codes 2 to 4 give
 * true, and any other code throws NullPointerException.
 */
fun scrollable(code: Int): Boolean {
    return when (code) {
        1 -> false
        2,
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Advances the parser one event and parses that event's text, so the parser must sit just before a
 * text event that holds a number; text such as abc throws NumberFormatException.
 */
@Throws(IOException::class, XmlPullParserException::class)
fun readNextFloat(parser: XmlPullParser): Float {
    parser.next()
    return parser.text.toFloat()
}

/**
 * Adds offset to the list's hash and multiplies by factor, wrapping on Int overflow; a hash of 10
 * with offset 1 and factor 31 gives 341.
 */
fun combineListHash(offset: Int, factor: Int, list: List<*>): Int {
    return (list.hashCode() + offset) * factor
}

/**
 * Works like readNextFloat but parses an Int, so text such as 2.5 throws NumberFormatException.
 */
@Throws(IOException::class, XmlPullParserException::class)
fun readNextInt(parser: XmlPullParser): Int {
    parser.next()
    return parser.text.toInt()
}

fun flowNotImplemented(): NoWhenBranchException {
    noImpl()
    return NoWhenBranchException()
}

/**
 * Creates the provider between two d0 calls, with startGroup first and endGroup after, and returns
 * it.
 */
fun createActivityProvider(composer: t_2, startGroup: Int, activity: androidx.activity.o_2,
                           providerComposer: t_2, endGroup: Int): ActivityProvider {
    composer.d0(startGroup)
    val provider = ActivityProviders.create(activity, providerComposer)
    composer.d0(endGroup)
    return provider
}

/**
 * Passes a fresh a_3 to stream.a and returns that same instance.
 */
fun readHeader(stream: com.tencent.beacon.pack.a_2): com.tencent.beacon.pack.a_2.a_3 {
    val header = com.tencent.beacon.pack.a_2.a_3()
    stream.a(header)
    return header
}

// Sets the measure policy and composition locals on the current node and returns the given value.
fun updateBoxNode(composer: t_2, policy: B_2, localsComposer: t_2, locals: w0_2, value: Int): Int? {
    j.w(NodeUpdates.setMeasurePolicy, composer, policy)
    j.w(NodeUpdates.setCompositionLocals, localsComposer, locals)
    return value
}

/**
 * Runs the same two steps as updateBoxNode for an F0_2 policy and returns value unchanged.
 */
fun updateRowNode(composer: t_2, policy: F0_2, localsComposer: t_2, locals: w0_2, value: Int): Int? {
    j.w(NodeUpdates.setMeasurePolicy, composer, policy)
    j.w(NodeUpdates.setCompositionLocals, localsComposer, locals)
    return value
}

/**
 * Runs the same two steps as updateBoxNode for an S_2 policy and returns value unchanged.
 */
fun updateLayoutNode(composer: t_2, policy: S_2, localsComposer: t_2, locals: w0_2, value: Int): Int? {
    j.w(NodeUpdates.setMeasurePolicy, composer, policy)
    j.w(NodeUpdates.setCompositionLocals, localsComposer, locals)
    return value
}

/**
 * The prefix comes first in the result even though value is the first parameter: 5 with prefix id=
 * gives id=5.
 */
fun concatInt(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * Null parts are appended as the text null, so a, null, b and c give anullbc.
 */
fun concatFour(first: String, second: String?, third: String?, fourth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

/**
 * Appends the Kotlin class for type to the caller's builder, which stays changed, and returns the
 * builder's whole content, not just the appended part.
 */
fun appendKotlinClass(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.getOrCreateKotlinClass(type))
    return builder.toString()
}

/**
 * Throws if value is null; otherwise returns a new empty builder that holds nothing of value.
 */
fun checkParameterAndCreateBuilder(value: String?, parameterName: String?): StringBuilder {
    Intrinsics.checkNotNullParameter(value, parameterName)
    return StringBuilder()
}

fun concatBuilder(first: String, second: String?, third: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

/**
 * The marker is appended through its string form, and a null marker appends null.
 */
fun describeType(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(marker as Any?).append(suffix)
}

/**
 * Builds the name one segment below parent, so parent a.b with identifier c gives a.b.c, and fails
 * with a message naming expression if the result is null.
 */
fun childName(identifier: String, parent: FqName, expression: String): FqName {
    val child = parent.child(Name.identifier(identifier))
    Intrinsics.checkNotNullExpressionValue(child, expression)
    return child
}

/**
 * The checks run in argument order, so an exception from one stops the rest.
 */
fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    IntChecks.check(first)
    IntChecks.check(second)
    IntChecks.check(third)
    IntChecks.check(fourth)
    IntChecks.check(fifth)
}

// Throws the null-parameter exception naming the caller frame right after the Intrinsics frames.
fun throwIfParameterNull(flag: Int, parameterName: String?) {
    // Only a flag of 0 throws; any other value returns without doing anything.
    if (flag == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val className = Intrinsics::class.java.name
        var index = 0
        // The scan first skips to the first Intrinsics frame, then past all of them, so the frame
        // named is the caller that made the check. Without an Intrinsics frame on the stack, the
        // caller of this function is named.
        while (index < stackTrace.size && stackTrace[index].className != className) {
            index++
        }
        if (index == stackTrace.size) {
            // If no frame has this method name either, indexOfFirst gives -1 and the scan restarts
            // at index 0.
            index = stackTrace.indexOfFirst { it.methodName == "throwIfParameterNull" } + 1
        }
        while (stackTrace[index].className == className) {
            index++
        }
        val element = stackTrace[index]
        // For a caller Foo.bar and a parameter named name, the message reads Parameter specified
        // as non-null is null: method Foo.bar, parameter name.
        val message = StringConcat.builderOf("Parameter specified as non-null is null: method ", element.className, ".",
                element.methodName, ", parameter ").append(parameterName).toString()
        val exception = NullPointerException(message)
        // Trims the trace so that it starts after the Intrinsics frames.
        Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
        throw exception
    }
}

/**
 * Logs prefix followed by value at debug level; 3 with prefix count= logs count=3.
 */
fun logDebugInt(value: Int, prefix: String, tag: String?) {
    Log.d(tag, StringBuilder(prefix).append(value).toString())
}

/**
 * Works like writeTextTag with value written in decimal, so 42 becomes the text 42; the start tag
 * must already be open.
 */
@Throws(IOException::class)
fun writeIntTag(value: Int, serializer: XmlSerializer, namespace: String?, name: String?) {
    serializer.text(value.toString())
    serializer.endTag(namespace, name)
}

/**
 * Applies the key hash, initialize and the modifier to the node through three j calls, in that
 * order.
 */
fun updateNodeKeyAndModifier(composer: t_2, keyHash: Int?, initComposer: t_2, modifierComposer: t_2,
                             modifier: androidx.compose.ui.t_2) {
    j.m(composer, keyHash, NodeUpdates.setCompositeKeyHash)
    j.s(initComposer, NodeUpdates.initialize)
    j.w(NodeUpdates.setModifier, modifierComposer, modifier)
}

/**
 * Appends the exception message, or null when there is none, to the caller's builder, which stays
 * changed, and logs the result as an error under tag.
 */
fun logOpenSdkError(exception: Exception, builder: StringBuilder, tag: String?) {
    builder.append(exception.message)
    com.tencent.mm.opensdk.utils.Log.e(tag, builder.toString())
}
