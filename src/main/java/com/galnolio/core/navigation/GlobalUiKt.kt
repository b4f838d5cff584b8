/*
 * Hosts app-wide transient UI that is driven by events on GlobalUiBus: toasts, snackbars, a
 * loading overlay, one task-progress pill and a queue of dialogs. GlobalUiLayer collects the bus
 * for as long as it stays in composition and turns each event into local Compose state, which the
 * Box below draws on top of the wrapped content. Dialogs wait in arrival order, and only the head
 * of the list is drawn. Closing a dialog drops the head, or removes it by id when its DialogHandle
 * emits back onto the bus. Composition locals expose the controller and, inside custom dialog
 * content, the handle that closes that dialog.
 */
package com.galnolio.core.navigation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.R
import com.galnolio.core.ui.components.CenterPopup
import com.galnolio.core.ui.components.BottomPopup
import com.galnolio.core.ui.components.TopPopup
import com.galnolio.core.ui.components.PromptDialog
import com.galnolio.core.ui.components.AppLoadingOverlay
import com.galnolio.core.ui.components.debouncedClickable
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.utils.longToastOnUi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Static local, so providing a different value recomposes the whole provided subtree; where
 * nothing provides it, readers get GlobalUiBus itself.
 */
val LocalGlobalUiController =
    staticCompositionLocalOf<GlobalUiController> { GlobalUiBus }
/**
 * Null everywhere except inside custom dialog content drawn below, where it holds a handle that
 * closes that specific dialog.
 */
val LocalDialogHandle =
    staticCompositionLocalOf<DialogHandle?> { null }

/**
 * Wraps content in a full-screen Box and draws the global UI over it; all the state below is
 * remembered here, so it lasts only as long as this composable stays in composition.
 */
@Composable
fun GlobalUiLayer(modifier: Modifier = Modifier, content: @Composable (() -> Unit)) {
    val context =
        androidx.compose.ui.platform.LocalContext.current
    // Scope tied to this composition; snackbars are launched in it so that their suspension does
    // not hold up the event collector.
    val scope =
        androidx.compose.runtime.rememberCoroutineScope()
    val snackbarHostState = remember { androidx.compose.material3.SnackbarHostState() }
    // The loading flag and its text are set and cleared together, and there is no nesting count,
    // so one HideLoading clears any number of earlier ShowLoading events.
    val isLoading =
        remember { androidx.compose.runtime.mutableStateOf(false) }
    val loadingMessage =
        remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
    // Pending dialogs in arrival order; only the first is drawn, and every close path removes it
    // so the next one appears.
    val dialogsState =
        remember {
            androidx.compose.runtime.mutableStateOf(emptyList<GlobalUiEvent.ShowDialog>())
        }

    // At most one task is tracked, so a new ShowTaskProgress replaces whatever was shown, even
    // when its taskId differs.
    val taskProgressState =
        remember {
            androidx.compose.runtime.mutableStateOf<GlobalUiEvent.ShowTaskProgress?>(null)
        }
    // Keyed on Unit, so collection starts once on entering composition and is cancelled when the
    // layer leaves it. collectLatest cancels an unfinished handler when a new event arrives, but
    // every branch here returns without suspending.
    LaunchedEffect(Unit) {
        GlobalUiBus.events
            .collectLatest { event ->
                when (event) {
                    is GlobalUiEvent.ShowToast -> context.longToastOnUi(event.message)
                    is GlobalUiEvent.ShowError -> context.longToastOnUi(event.message)
                    is GlobalUiEvent.ShowSnackbar -> {
                        // Launched separately because showSnackbar suspends until the snackbar
                        // goes away; awaiting it inline would stall the collector and delay later
                        // events.
                        scope.launch {
                            val host = snackbarHostState
                            val result =
                                host.showSnackbar(
                                    message = event.message,
                                    actionLabel = event.actionLabel,
                                    withDismissAction = event.withDismissAction,
                                    duration = event.duration,
                                )
                            // onAction runs only when the user pressed the action label, not when
                            // the snackbar times out or is dismissed.
                            if (result == SnackbarResult.ActionPerformed) {
                                event.onAction?.invoke()
                            }
                        }
                    }

                    is GlobalUiEvent.ShowLoading -> {
                        isLoading.value = true
                        loadingMessage.value = event.message
                    }

                    is GlobalUiEvent.HideLoading -> {
                        isLoading.value = false
                        loadingMessage.value = null
                    }

                    is GlobalUiEvent.ShowDialog -> {
                        // Appended at the end, so a dialog that arrives while another is open
                        // waits its turn. For example, with queue [A], ShowDialog B gives [A, B]
                        // and A stays on screen.
                        dialogsState.value = dialogsState.value + event
                    }

                    is GlobalUiEvent.HideDialogById -> {
                        // Removes every queued dialog with that id, whether it is the visible head
                        // or still waiting.
                        dialogsState.value =
                            dialogsState.value.filterNot { it.dialogId == event.id }
                    }

                    is GlobalUiEvent.HideAllDialogs -> {
                        dialogsState.value = emptyList()
                    }

                    is GlobalUiEvent.ShowTaskProgress -> {
                        taskProgressState.value = event
                    }

                    is GlobalUiEvent.UpdateTaskProgress -> {
                        // Only the current count changes; an update for a different taskId, or one
                        // that arrives when nothing is shown, is dropped.
                        taskProgressState.value?.let { current ->
                            if (current.taskId == event.taskId) {
                                taskProgressState.value = current.copy(current = event.current)
                            }
                        }
                    }

                    is GlobalUiEvent.HideTaskProgress -> {
                        // A hide for a different task leaves the current pill in place.
                        taskProgressState.value?.let { current ->
                            if (current.taskId == event.taskId) {
                                taskProgressState.value = null
                            }
                        }
                    }
                }
            }
    }

    // Children are drawn in order, so later ones sit on top: content, then snackbars, the loading
    // overlay, the progress pill and finally the head dialog.
    Box(
        // 消费点击事件
        modifier = modifier.fillMaxSize().debouncedClickable {},
    ) {
        content()

        SnackbarHost(
            hostState = snackbarHostState,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter),
        )

        // The scrim colour is passed with alpha 0, and the text falls back to a default loading
        // message when ShowLoading carried none.
        if (isLoading.value) {
            AppLoadingOverlay(
                visible = isLoading.value,
                message = loadingMessage.value ?: "数据加载中...",
                scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0f),
                iconRes = R.mipmap.ic_loading_white,
            )
        }
        // The pill exists only while a task is tracked; clearing the state removes both the pill
        // and its animation from composition.
        taskProgressState.value?.let { state ->
            // 图标旋转的动画
            val infiniteTransition =
                rememberInfiniteTransition(
                    label = "loading-rotation",
                )
            // Sweeps from 0 to 360 degrees linearly every 1200 ms and then restarts;
            // rotate(-angle) below turns the icon the opposite way.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec =
                    infiniteRepeatable(
                        animation =
                            tween(
                                durationMillis = 1200,
                                easing = LinearEasing,
                            ),
                        repeatMode = RepeatMode.Restart,
                    ),
                label = "angle",
            )
            // Because the top padding comes before background, there is an 8 dp transparent gap
            // above the pill; the last padding insets the content inside the 156 dp width.
            Box(
                modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = 8.dp)
                    .background(Color.Black.copy(alpha = 0.95f), RoundedCornerShape(50))
                    .width(156.dp)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_loading_white),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(12.dp)
                                    .rotate(-angle),
                        )
                        HSpacer(4.dp)
                        Text(
                            text = state.title,
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
                        )
                    }
                    VSpacer(4.dp)
                    // Fraction for the bar: a total of zero or less gives 0, and current is capped
                    // at total so the bar never goes past full. For example, current 3 and total
                    // 12 give 0.25, while current 7 and total 5 give 1.0.
                    val progress =
                        if (state.total <= 0) {
                            0f
                        } else {
                            minOf(state.current, state.total).toFloat() / state.total
                        }
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.fillMaxWidth().height(3.dp).padding(horizontal = 4.dp),
                        color = Color.White,
                        trackColor = Color.Gray,
                    )
                }
            }
        }
        // Only the head of the queue is shown; the other dialogs wait until it is removed.
        val top = dialogsState.value.firstOrNull()
        if (top != null) {
            // Custom content is used only when there is no message text, so a dialog that has both
            // content and a message falls through to PromptDialog.
            if (top.content != null && top.message.isNullOrEmpty()) {
                // Remembered per dialogId, so one dialog's content keeps the same handle across
                // recompositions. close goes through the bus as HideDialogById, which the
                // collector above handles by filtering the queue.
                val dialogHandle =
                    remember(top.dialogId) {
                        object : DialogHandle {
                            override fun close() {
                                GlobalUiBus.events.tryEmit(
                                    GlobalUiEvent.HideDialogById(
                                        top.dialogId,
                                    ),
                                )
                            }
                        }
                    }
                // All three styles dismiss the same way: run onCancel, then drop the head of the
                // queue. dismissOnClickOutside is passed as scrimEnabled.
                when (top.style) {
                    DialogStyle.Center -> {
                        CenterPopup(
                            visible = true,
                            onDismissRequest = {
                                top.onCancel?.invoke()
                                dialogsState.value = dialogsState.value.drop(1)
                            },
                            scrimEnabled = top.dismissOnClickOutside,
                            dismissOnBackPress = top.dismissOnBackPress,
                        ) {
                            CompositionLocalProvider(
                                LocalDialogHandle provides dialogHandle,
                            ) {
                                top.content()
                            }
                        }
                    }

                    DialogStyle.Bottom -> {
                        BottomPopup(
                            visible = true,
                            onDismissRequest = {
                                top.onCancel?.invoke()
                                dialogsState.value = dialogsState.value.drop(1)
                            },
                            scrimEnabled = top.dismissOnClickOutside,
                            dismissOnBackPress = top.dismissOnBackPress,
                        ) {
                            CompositionLocalProvider(
                                LocalDialogHandle provides dialogHandle,
                            ) {
                                top.content()
                            }
                        }
                    }

                    DialogStyle.Top -> {
                        TopPopup(
                            visible = true,
                            onDismissRequest = {
                                top.onCancel?.invoke()
                                dialogsState.value = dialogsState.value.drop(1)
                            },
                            backgroundColor = Color.White,
                            scrimEnabled = top.dismissOnClickOutside,
                            dismissOnBackPress = top.dismissOnBackPress,
                        ) {
                            CompositionLocalProvider(
                                LocalDialogHandle provides dialogHandle,
                            ) {
                                top.content()
                            }
                        }
                    }
                }
            } else {
                // Prompt path: the title falls back to the message text, and the negative button
                // defaults to a Cancel label.
                PromptDialog(
                    title = top.title ?: top.message.toString(),
                    message = top.message,
                    positiveText = top.positiveText,
                    negativeText = top.negativeText ?: "取消",
                    positiveColor = MaterialTheme.colorScheme.primary,
                    confirmAction = {
                        top.onConfirm?.invoke()
                        dialogsState.value = dialogsState.value.drop(1)
                    },
                    cancelAction =
                        if (top.cancelable) {
                            {
                                // Non-cancelable prompts get no cancel action at all.
                                top.onCancel?.invoke()
                                dialogsState.value = dialogsState.value.drop(1)
                            }
                        } else {
                            null
                        },
                    dismissAction = {
                        if (top.cancelable) {
                            // An outside tap or back press closes only a cancelable prompt;
                            // otherwise the dialog stays until the user confirms it.
                            top.onCancel?.invoke()
                            dialogsState.value = dialogsState.value.drop(1)
                        }
                    },
                )
            }
        }
    }
}
