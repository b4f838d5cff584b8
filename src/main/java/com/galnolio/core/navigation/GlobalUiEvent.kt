/*
 * Sealed set of UI requests (snackbar, toast, dialog, loading, error, task progress) carried as
 * plain data with optional callbacks. Show and Hide events are linked by shared ids: dialogId
 * matches HideDialogById, and taskId ties the three task progress events together.
 */
package com.galnolio.core.navigation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable

sealed class GlobalUiEvent {
    data class ShowSnackbar(
        val message: String,
        val actionLabel: String? = null, // 右侧按钮文字
        val withDismissAction: Boolean = false, // 是否显示关闭按钮
        val duration: SnackbarDuration = SnackbarDuration.Short,
        val onAction: (() -> Unit)? = null,
    ) : GlobalUiEvent()

    data class ShowToast(val message: String, val long: Boolean = false) : GlobalUiEvent()

    /**
     * dialogId defaults to System.nanoTime(), and data class equality includes it, so two dialogs
     * with the same text usually compare unequal.
     */
    data class ShowDialog(
        val title: String? = null,
        val message: String? = null,
        val positiveText: String = "确定",
        val negativeText: String? = null,
        val onConfirm: (() -> Unit)? = null,
        val onCancel: (() -> Unit)? = null,
        val content: (@Composable () -> Unit)? = null,
        val style: DialogStyle = DialogStyle.Center,
        val dialogId: Long = System.nanoTime(), // 唯一标识
        val cancelable: Boolean = true,
        val dismissOnClickOutside: Boolean = true,
        val dismissOnBackPress: Boolean = true,
    ) : GlobalUiEvent()

    data class HideDialogById(val id: Long) : GlobalUiEvent()
    data object HideAllDialogs : GlobalUiEvent()

    data class ShowLoading(val message: String? = null) : GlobalUiEvent()
    data object HideLoading : GlobalUiEvent()
    data class ShowError(val message: String) : GlobalUiEvent()

    /**
     * current starts at 0 out of total. UpdateTaskProgress sends only taskId and a new current, so
     * title and total come from this event.
     */
    data class ShowTaskProgress(
        val taskId: Long,
        val title: String,
        val total: Int,
        val current: Int = 0,
    ) : GlobalUiEvent()

    data class UpdateTaskProgress(
        val taskId: Long,
        val current: Int,
    ) : GlobalUiEvent()

    data class HideTaskProgress(val taskId: Long) : GlobalUiEvent()
}
