/*
 * Cancels the view model's order reminder job when the observed lifecycle reaches ON_DESTROY;
 * every other event is ignored.
 */
package com.peldeto.stm.ui.page.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.peldeto.stm.viewmodel.global.GlobalViewModel

/**
 * 在页面销毁时取消订单提醒轮询作业。
 */
class ViewModelCleanupObserver(
    val viewModel: GlobalViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            viewModel.orderReminderJob?.cancel()
            // Cleared after cancelling, so later readers see no job. If it was already null,
            // cancel is skipped and the field stays null.
            viewModel.orderReminderJob = null
        }
    }
}
