/*
 * Holds five values of independent types, with data-class equality and copy.
 */
package com.galnolio.core.ui.components.textfield

data class Tuple5<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)
