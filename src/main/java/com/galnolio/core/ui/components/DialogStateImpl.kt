/*
 * Keeps a dialog's visibility and content in Compose state, so composables that read them
 * recompose when they change. show builds fresh props before it sets visible, so the content is
 * already in place when the dialog appears.
 */
package com.galnolio.core.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

private class DialogStateImpl : DialogState {
    override var visible by mutableStateOf(false)

    /**
     * Only show writes props from outside.
     */
    var props by mutableStateOf<DialogProps?>(null)
        private set

    override fun show(
        title: String,
        message: String?,
        okText: String,
        cancelText: String,
        durationMillis: Long,
        isCancelable: Boolean,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        props = DialogProps(
            title = title,
            message = message,
            okText = okText,
            cancelText = cancelText,
            durationMillis = durationMillis,
            isCancelable = isCancelable,
            onConfirm = onConfirm,
            onCancel = onCancel
        )
        visible = true
    }

    override fun dismiss() {
        // The last props stay in place after dismiss.
        visible = false
    }
}
