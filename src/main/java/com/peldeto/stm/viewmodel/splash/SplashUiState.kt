/*
 * Holds the splash screen's loading flag, progress, status text, app name and policy link.
 */
package com.peldeto.stm.viewmodel.splash

data class SplashUiState(
    val isLoading: Boolean = true,

    val appName: String,

    val progress: Float = 0f,

    val statusText: String,

    val linkPolicy: String
)
