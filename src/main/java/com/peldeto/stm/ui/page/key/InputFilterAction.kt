/*
 * Filters or forwards one input value by a fixed action id and writes the result into a shared
 * MutableState. Ids 0 to 5 clean up text typed into fields, while id 6 and every other id turn
 * picked media or a path into Uri values, hand them to a ValueCallback held in that same state,
 * then clear it.
 */
package com.peldeto.stm.ui.page.key

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.luck.picture.lib.entity.LocalMedia
import com.peldeto.stm.ui.page.web.log
import com.peldeto.stm.ui.page.web.toUri

class InputFilterAction(
    private val state: MutableState<Any?>,
    private val actionId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (actionId) {
            0 -> {
                // Keeps digits and dots, then cuts to 7 chars: "12a.3456789" becomes "12.3456".
                // Repeated dots stay, and isDigit also accepts non-ASCII Unicode digits.
                val input = value as String
                state.value = buildString {
                    for (char in input) {
                        if (char.isDigit() || char == '.') {
                            append(char)
                        }
                    }
                }.take(7)
            }
            1 -> {
                val input = value as String
                state.value = buildString {
                    for (char in input) {
                        if (char.isDigit()) {
                            append(char)
                        }
                    }
                }.take(6)
            }
            2 -> {
                val input = value as TextFieldValue
                val text = input.text
                val validText = if (text.length > 11) {
                    val trimmedText = text.take(11)
                    // Only text over 11 characters is rebuilt, with the cursor at the end; shorter
                    // input keeps its own selection.
                    TextFieldValue(trimmedText, TextRange(11, 11))
                } else input
                state.value = validText
            }
            3 -> {
                val input = value as String
                state.value = buildString {
                    for (char in input) {
                        if (char.isDigit() || char == '.') {
                            append(char)
                        }
                    }
                }.take(7)
            }
            4 -> {
                val input = value as String
                state.value = input.take(32)
            }
            5 -> {
                val input = value as String
                // Leading spaces go before the 10-character cut; trailing ones stay.
                state.value = input.trimStart().take(10)
            }
            6 -> {
                // Each item uses the first non-empty of compressPath, cutPath, realPath and path;
                // items with none are dropped.
                val uris = (value as List<LocalMedia>).mapNotNull { media ->
                    (media.compressPath?.takeIf { it.isNotEmpty() }
                        ?: media.cutPath?.takeIf { it.isNotEmpty() }
                        ?: media.realPath?.takeIf { it.isNotEmpty() }
                        ?: media.path?.takeIf { it.isNotEmpty() })
                        ?.let { toUri(it) }
                }.toTypedArray()
                log("fileChooser multiple count=" + uris.size)
                (state.value as ValueCallback<Array<Uri>>?)?.onReceiveValue(uris)
                // Clearing the state makes a later call find null and skip delivery, so a stored
                // callback gets at most one answer from here.
                state.value = null
            }
            else -> {
                val uri = toUri(value as String)
                log("fileChooser single uri=" + uri)
                (state.value as ValueCallback<Array<Uri?>>?)?.onReceiveValue(arrayOf<Uri?>(uri))
                state.value = null
            }
        }
        return Unit
    }
}
