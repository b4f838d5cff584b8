/*
 * A price preset: an id, a label and nullable integer min and max bounds.
 */
package com.peldeto.stm.ui.page.common

data class PricePreset(val id: String, val label: String, val min: Int?, val max: Int?)
