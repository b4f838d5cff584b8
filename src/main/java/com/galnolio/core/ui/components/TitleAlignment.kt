/*
 * Three horizontal title positions: Start, Center and End.
 */
package com.galnolio.core.ui.components

/** 标题对齐方式 */
enum class TitleAlignment {
    Start,
    Center,
    End,
}
