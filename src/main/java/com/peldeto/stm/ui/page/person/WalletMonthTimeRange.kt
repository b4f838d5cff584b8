/*
 * Holds a month's start and end times as plain strings, compared by value.
 */
package com.peldeto.stm.ui.page.person

data class WalletMonthTimeRange(
    val startTime: String,
    val endTime: String
)
