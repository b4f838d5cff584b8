/*
 * Requests focus, collapses the nickname selection to a caret at the end of the text, then calls
 * b() on the keyboard controller when one is given.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.i0_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.O0_2
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// 请求焦点，并把光标移到昵称末尾
inline fun focusAndSelectNickname(focusRequester: FocusRequester, keyboardController: O0_2?, nickname: i0_2<TextFieldValue>) {
    focusRequester.requestFocus()
    // Empty text is left unchanged; for "abc" the selection becomes TextRange(3, 3).
    if (nickname.value.text.length > 0) {
        val value = nickname.value
        val end = nickname.value.text.length
        nickname.value = value.copy(selection = TextRange(end, end))
    }

    if (keyboardController != null) {
        (keyboardController as n0_2).b()
    }
}
