/*
 * Where a dialog is placed: centered, at the bottom or at the top.
 */
package com.galnolio.core.navigation

enum class DialogStyle { Center, Bottom, Top }
