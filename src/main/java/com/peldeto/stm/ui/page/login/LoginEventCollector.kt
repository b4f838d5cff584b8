package com.peldeto.stm.ui.page.login

import com.peldeto.stm.viewmodel.login.LoginViewModel
import app.media.SharedEvents

/**
 * Each event is passed to viewModel.onEvent in order. This suspends until the flow ends or the
 * caller is cancelled.
 */
suspend fun collectLoginEvents(viewModel: LoginViewModel) {
    SharedEvents.events.collect { event ->
        viewModel.onEvent(event)
    }
}
