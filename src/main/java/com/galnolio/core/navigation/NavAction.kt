/*
 * Kinds of navigation step: push a screen or pop one.
 */
package com.galnolio.core.navigation

internal enum class NavAction { NAVIGATE, POP }
