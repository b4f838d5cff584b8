/*
 * Declares a dialog contract with visible, show and dismiss. Its show takes a title, an optional
 * message, two button texts, a duration, a cancelable flag and two optional callbacks, and a data
 * class carries those same eight values. PromptDialog draws a Material 3 AlertDialog from its own
 * parameters instead.
 */
package com.galnolio.core.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** 对话框状态：显示与关闭 */
interface DialogState {
    val visible: Boolean

    fun show(
        title: String,
        message: String?,
        okText: String,
        cancelText: String,
        durationMillis: Long,
        isCancelable: Boolean,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    )

    fun dismiss()
}

/** 一次 show 调用的对话框内容 */
data class DialogProps(
    val title: String,
    val message: String?,
    val okText: String,
    val cancelText: String,
    val durationMillis: Long,
    val isCancelable: Boolean,
    val onConfirm: (() -> Unit)?,
    val onCancel: (() -> Unit)?
)

/** 提示对话框：标题 + 可选消息，确认按钮，cancelAction 为空时不显示取消按钮 */
@Composable
fun PromptDialog(
    title: String,
    message: String?,
    positiveText: String,
    negativeText: String,
    positiveColor: Color,
    confirmAction: () -> Unit,
    cancelAction: (() -> Unit)?,
    dismissAction: () -> Unit,
) {
    /**
     * Back presses and taps outside call dismissAction, apart from the cancel button's
     * cancelAction.
     */
    AlertDialog(
        onDismissRequest = dismissAction,
        confirmButton = {
            TextButton(onClick = confirmAction) {
                // Only the confirm label takes positiveColor; the cancel label keeps the default
                // button color.
                Text(text = positiveText, color = positiveColor)
            }
        },
        dismissButton = cancelAction?.let { onCancel ->
            {
                // Reached only when cancelAction is non-null; otherwise dismissButton is null and
                // just the confirm button shows, as the text slot is also null for a null message.
                TextButton(onClick = onCancel) {
                    Text(text = negativeText)
                }
            }
        },
        title = { Text(text = title) },
        text = message?.let { text -> { Text(text = text) } },
    )
}
