/*
 * Turns one MutableState and a fixed integer selector into a one-argument change handler, so a
 * single class can serve many fields. invoke switches on lambdaIndex. Indices 0–20 pass the state
 * and the cast argument to handlers in TextFieldExamplesKt or
 * `ComposableSingletons$PracticalExampleKt`. Index 21, the fallback and each index from 22 to 28
 * write state.value directly. The argument must have the type its index expects: Boolean for 0,
 * B_2 for 23 and String for most others; any other type throws ClassCastException.
 */
package com.galnolio.core.ui.components.textfield

import E0.B_2
import androidx.compose.runtime.MutableState
import com.galnolio.core.ui.theme.`ComposableSingletons$PracticalExampleKt`

class TextFieldCallback(@JvmField val state: MutableState<Any>, @JvmField val lambdaIndex: Int) : (Any?) -> Any? {

    /**
     * For 0–20 the result is whatever the delegated handler returns; every branch that writes the
     * state itself returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (lambdaIndex) {
        0 -> TextFieldExamplesKt.onRememberMeChange(state, p1 as Boolean)
        1 -> TextFieldExamplesKt.onBasicTextChange(state, p1 as String)
        2 -> TextFieldExamplesKt.onBasicTextFieldChange(state, p1 as String)
        3 -> TextFieldExamplesKt.onMultilineChange(state, p1 as String)
        4 -> TextFieldExamplesKt.onEmailFieldChange(state, p1 as String)
        5 -> TextFieldExamplesKt.onTypedPhoneChange(state, p1 as String)
        6 -> TextFieldExamplesKt.onNumberFieldChange(state, p1 as String)
        7 -> TextFieldExamplesKt.onDecimalFieldChange(state, p1 as String)
        8 -> TextFieldExamplesKt.onPasswordFieldChange(state, p1 as String)
        9 -> TextFieldExamplesKt.onConfirmPasswordFieldChange(state, p1 as String)
        10 -> TextFieldExamplesKt.onBorderlessInputChange(state, p1 as String)
        11 -> TextFieldExamplesKt.onBorderlessTextChange(state, p1 as String)
        12 -> TextFieldExamplesKt.onBorderlessEmailChange(state, p1 as String)
        13 -> TextFieldExamplesKt.onBorderlessSearchChange(state, p1 as String)
        14 -> TextFieldExamplesKt.onBorderlessFieldChange(state, p1 as String)
        15 -> TextFieldExamplesKt.onBorderlessMultilineChange(state, p1 as String)
        16 -> TextFieldExamplesKt.onBorderlessNumberChange(state, p1 as String)
        17 -> TextFieldExamplesKt.onFormNameChange(state, p1 as String)

        18 -> `ComposableSingletons$PracticalExampleKt`.setNameText(state, p1 as String)
        19 -> `ComposableSingletons$PracticalExampleKt`.setEmailText(state, p1 as String)
        20 -> `ComposableSingletons$PracticalExampleKt`.setMessageText(state, p1 as String)

        // Toggles the id in the selected list
        21 -> {
            val id = p1 as String
            // state must already hold a List. Minus removes only the first match, so one toggle of
            // a duplicated id leaves the other copy. Example: [a, b] with b gives [a], and with c
            // gives [a, b, c].
            state.value = if ((state.value as List<Any?>).contains(id)) {
                (state.value as List<Any?>) - id
            } else {
                (state.value as List<Any?>) + id
            }
            Unit
        }
        22 -> {
            val text = p1 as String
            // The stored value is the result of e_2.f0 called with 32 and the text, not the raw
            // text.
            state.value = kotlin.text.e_2.f0(32, text)
            Unit
        }
        23 -> {
            // The incoming B_2 is stored as is.
            state.value = p1 as B_2
            Unit
        }
        // Puts the cursor at the end of the keyword
        24 -> {
            val keyword = p1 as String
            // Both arguments to A0.I.b equal the keyword length, for example 5 and 5 for a
            // five-character keyword.
            state.value = B_2(keyword, A0.I.b(keyword.length, keyword.length), 4)
            Unit
        }
        25 -> {
            // Indices 25, 26 and 27 behave the same: the String is stored unchanged.
            state.value = p1 as String
            Unit
        }
        26 -> {
            state.value = p1 as String
            Unit
        }
        27 -> {
            state.value = p1 as String
            Unit
        }
        28 -> {
            val text = p1 as String
            // Same as index 22: f0 is called with 32.
            state.value = kotlin.text.e_2.f0(32, text)
            Unit
        }

        else -> {
            // Any index above 28, and any negative index, lands here and calls f0 with 20 instead
            // of 32.
            val text = p1 as String
            state.value = kotlin.text.e_2.f0(20, text)
            Unit
        }

    }
}
