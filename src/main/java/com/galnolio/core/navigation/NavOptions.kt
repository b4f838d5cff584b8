/*
 * Per-navigation settings: transition animation, single-top launch and state restore flags.
 */
package com.galnolio.core.navigation

data class NavOptions(
    val animation: NavigationAnimation = NavigationAnimation.SLIDE,
    val launchSingleTop: Boolean = false,
    val restoreState: Boolean = false
)
