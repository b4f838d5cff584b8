/*
 * Declares the app-wide UI operations that GlobalUiBus implements: loading, toasts, errors,
 * snackbars, popups, alert dialogs and task progress. Dialog calls return a handle for closing
 * that one dialog, while dismissDialogById and dismissAllDialogs close dialogs by id or all at
 * once.
 */
package com.galnolio.core.navigation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable

@Suppress("unused")
interface GlobalUiController {
    fun showLoading(message: String? = null)
    fun hideLoading()

    fun showToast(message: String, longDuration: Boolean = true)
    fun showError(message: String)

    fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        withDismissAction: Boolean = false,
        onAction: (() -> Unit)? = null
    )

    fun showPopup(
        content: @Composable () -> Unit,
        style: DialogStyle = DialogStyle.Center,
        cancelable: Boolean = true,
        dismissOnOutside: Boolean = true,
        onDismiss: (() -> Unit)? = null
    ): DialogHandle


    /**
     * confirmText defaults to a fixed non-null label, so the positive button text is never null,
     * while a null negativeText means no negative text is given.
     */
    fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        confirmText: String = "确定",
        negativeText: String? = null,
        onConfirm: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): DialogHandle

    /**
     * current defaults to 0 for a freshly started task.
     */
    fun showTaskProgress(taskId: Long, title: String, total: Int, current: Int = 0)
    fun updateTaskProgress(taskId: Long, current: Int)
    fun hideTaskProgress(taskId: Long)

    fun dismissAllDialogs()
    fun dismissDialogById(id: Long)
}
