/*
 * Callable action tied to a plain text state and a TextFieldValue state, with kind choosing what
 * it does. Kind 0 opens a bottom-styled popup with a background, and the popup's content is a
 * DialogShowLambda over both states. Any other kind copies the current text into valueState.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.ui.components.textfield.DialogShowLambda

class WalletInputAction(
    val textState: MutableState<String>,
    val valueState: MutableState<TextFieldValue>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val bottomStyle = DialogStyle.Bottom
                GlobalUiBus.showPopup(
                    content = composableLambdaInstance(
                        2027278251,
                        true,
                        DialogShowLambda(textState, valueState, 2)
                    ),
                    showBackground = true,
                    backView = true,
                    style = bottomStyle
                )
            }
            else -> {
                val text = textState.value
                // A TextFieldValue built from the text alone gets the default selection and no
                // composition, so the cursor moves to offset 0.
                valueState.value = TextFieldValue(text)
            }
        }
    }
}
