/*
 * Names three layout density levels, ordered from tightest to most spacious.
 */
package com.galnolio.core.ui.theme

enum class LayoutDensityType {
    COMPACT,
    DEFAULT,
    COMFORTABLE,
}
