package com.peldeto.stm.ui.page.login

import com.peldeto.stm.viewmodel.login.LoginViewModel
import app.media.SharedEvents

/**
 * Each WeChat auth code is passed to viewModel.onBindWechat in order. This suspends until the flow ends or the
 * caller is cancelled.
 */
suspend fun collectLoginEvents(viewModel: LoginViewModel) {
    SharedEvents.authCodeFlow.collect { event ->
        viewModel.onBindWechat(event)
    }
}
