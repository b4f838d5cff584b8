/*
 * Supplies LocalState to composables; without a provider, a read gets a new default instance.
 */
package com.peldeto.stm.data.model

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalDataState: ProvidableCompositionLocal<LocalState> = staticCompositionLocalOf { LocalState() }
