/*
 * Requests focus for the search field only when its text is empty; otherwise focus is left alone.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

suspend fun FocusSearchField(textState: TextFieldValue, focusRequester: FocusRequester) {
    if (textState.text.isEmpty()) {
        focusRequester.requestFocus()
    }
}
