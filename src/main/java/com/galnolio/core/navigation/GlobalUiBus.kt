/*
 * Routes UI requests from anywhere in the app onto one shared event stream. Each controller call
 * wraps its arguments in a GlobalUiEvent and emits it with tryEmit, so callers never suspend, and
 * whatever collects events renders the loading state, toasts, dialogs, snackbars and task
 * progress. Each dialog gets an id from System.nanoTime, and the returned handle closes it by
 * emitting a hide event with that id. Web pages skip the stream and go straight to Navigator3.
 */
package com.galnolio.core.navigation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import com.peldeto.stm.data.model.WebData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import routes.WebPageKey

object GlobalUiBus : GlobalUiController {
    /**
     * With no replay, events emitted while nothing collects are lost; past 64 buffered events the
     * oldest is dropped, so tryEmit here always succeeds.
     */
    val events = MutableSharedFlow<GlobalUiEvent>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** 登录结果事件，如 "success" */
    val loginEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * Pushes a web page screen for the URL onto Navigator3 directly instead of emitting an event.
     */
    fun openWebPage(url: String) {
        Navigator3.navigate(WebPageKey(WebData(url)))
    }

    override fun showLoading(message: String?) {
        events.tryEmit(GlobalUiEvent.ShowLoading(message))
    }

    override fun hideLoading() {
        events.tryEmit(GlobalUiEvent.HideLoading)
    }

    override fun showToast(message: String, longDuration: Boolean) {
        events.tryEmit(GlobalUiEvent.ShowToast(message, longDuration))
    }

    override fun showPopup(
        content: @Composable () -> Unit,
        style: DialogStyle,
        cancelable: Boolean,
        dismissOnOutside: Boolean,
        onDismiss: (() -> Unit)?
    ): DialogHandle {
        // The same id goes into the event and into the handle, so close() and dismissDialogById
        // reach only this dialog.
        val id = System.nanoTime()
        // Popups always go out as cancelable with an empty confirm text; onDismiss travels as the
        // cancel callback, and the popup's cancelable decides whether back press closes it.
        events.tryEmit(
            GlobalUiEvent.ShowDialog(
                title = null,
                message = null,
                positiveText = "",
                negativeText = null,
                onConfirm = null,
                onCancel = onDismiss,
                content = content,
                style = style,
                dialogId = id,
                cancelable = true,
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = dismissOnOutside
            )
        )
        return object : DialogHandle {
            override fun close() {
                events.tryEmit(GlobalUiEvent.HideDialogById(id))
            }
        }
    }

    override fun showAlertDialog(
        title: String?,
        message: String?,
        confirmText: String,
        negativeText: String?,
        onConfirm: (() -> Unit)?,
        onNegative: (() -> Unit)?,
        cancelable: Boolean
    ): DialogHandle {
        // Unlike popups, alerts pass cancelable through unchanged and always allow back press and
        // outside taps to dismiss; content is null, leaving the text fields to describe the
        // dialog.
        val id = System.nanoTime()
        events.tryEmit(
            GlobalUiEvent.ShowDialog(
                title = title,
                message = message,
                positiveText = confirmText,
                negativeText = negativeText,
                onConfirm = onConfirm,
                onCancel = onNegative,
                content = null,
                style = DialogStyle.Center,
                dialogId = id,
                cancelable = cancelable,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        )
        return object : DialogHandle {
            override fun close() {
                events.tryEmit(GlobalUiEvent.HideDialogById(id))
            }
        }
    }

    override fun showError(message: String) {
        events.tryEmit(GlobalUiEvent.ShowError(message))
    }

    /**
     * Task progress events are keyed by taskId, so later update and hide calls must reuse the id
     * given here.
     */
    override fun showTaskProgress(taskId: Long, title: String, total: Int, current: Int) {
        events.tryEmit(GlobalUiEvent.ShowTaskProgress(taskId, title, total, current))
    }

    override fun updateTaskProgress(taskId: Long, current: Int) {
        events.tryEmit(GlobalUiEvent.UpdateTaskProgress(taskId, current))
    }

    override fun hideTaskProgress(taskId: Long) {
        events.tryEmit(GlobalUiEvent.HideTaskProgress(taskId))
    }

    override fun showSnackbar(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        withDismissAction: Boolean,
        onAction: (() -> Unit)?
    ) {
        events.tryEmit(
            GlobalUiEvent.ShowSnackbar(
                message = message,
                actionLabel = actionLabel,
                withDismissAction = withDismissAction,
                duration = duration,
                onAction = onAction
            )
        )
    }

    /**
     * Emits a single HideAllDialogs event rather than one hide event per dialog id.
     */
    override fun dismissAllDialogs() {
        events.tryEmit(GlobalUiEvent.HideAllDialogs)
    }

    override fun dismissDialogById(id: Long) {
        events.tryEmit(GlobalUiEvent.HideDialogById(id))
    }
}
