/*
 * Filters a text field's new value by mode before writing it into one shared state, either
 * rejecting an edit that breaks a limit, so the previous value stays, or truncating and cleaning
 * the value so something is always stored.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import java.util.regex.Pattern

// Limits or filters a field's input according to the mode before storing it
internal class InputFilterAction(val draft: MutableState<Any?>, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Branches are tried in order, so the out-of-range check placed before modes 2 to 7 does
        // not affect them; only modes outside 0..7 reach the decimal filter.
        when (mode) {
            0 -> {
                val nextValue: TextFieldValue = p1 as TextFieldValue
                // An edit longer than 200 characters is dropped entirely rather than truncated.
                if ((nextValue.text as CharSequence).length <= 200) {
                    draft.value = nextValue
                }
                return
            }
            1 -> {
                val nextAddress: TextFieldValue = p1 as TextFieldValue
                if ((nextAddress.text as CharSequence).length <= 36) {
                    draft.value = nextAddress
                }
                return
            }
            !in 0..7 -> {
                val nextValue: TextFieldValue = p1 as TextFieldValue
                val currentInput: String = nextValue.text
                // Accepts a decimal amount with at most two fraction digits
                if (Pattern.compile("^\\d*(\\.\\d{0,2})?\$").matcher(currentInput).matches()) {
                    // For example, "12.3", "12." and an empty field are stored, while "12.345" or
                    // "1a" leave the previous value.
                    draft.value = nextValue
                }
                return
            }
            2 -> {
                // Plain strings are truncated rather than rejected, so pasting 25 characters keeps
                // the first 20.
                draft.value = (p1 as String).take(20)
                return
            }
            3 -> {
                val allowed: CharSequence = p1 as String
                val idBuilder: StringBuilder = StringBuilder()
                val charIterator: CharIterator = allowed.iterator()
                while (charIterator.hasNext()) {
                    val ch: Char = charIterator.next()
                    // Keeps digits and x in either case, so "11-01x 9" becomes "1101x9", which is
                    // then capped at 18 characters.
                    if (ch.isDigit() || ch.equals('x', ignoreCase = true)) {
                        idBuilder.append(ch)
                    }
                }
                draft.value = idBuilder.toString().take(18)
                return
            }
            4 -> {
                draft.value = (p1 as String).take(11)
                return
            }
            5 -> {
                val filteredName: TextFieldValue = p1 as TextFieldValue
                // Only the text is cut to 20 characters; the other parts of the TextFieldValue are
                // copied from the incoming value.
                draft.value = filteredName.copy(filteredName.text.take(20))
                return
            }
            6 -> {
                val filteredRealName: TextFieldValue = p1 as TextFieldValue
                draft.value = filteredRealName.copy(filteredRealName.text.take(20))
                return
            }
            7 -> {
                val filteredDesc: TextFieldValue = p1 as TextFieldValue
                // Same truncation, with a 50-character cap.
                draft.value = filteredDesc.copy(filteredDesc.text.take(50))
                return
            }
        }
    }
}
