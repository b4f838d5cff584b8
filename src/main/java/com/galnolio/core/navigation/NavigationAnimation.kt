/*
 * Transition styles a navigation can use, with SLIDE as the default.
 */
package com.galnolio.core.navigation

enum class NavigationAnimation { SLIDE, FADE, SCALE, NONE }
