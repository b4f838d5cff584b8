/*
 * Copies the registry's hero asset map into the shared local state.
 */
package com.peldeto.app

import com.peldeto.stm.data.model.LocalState

internal suspend fun syncHeroAssetMap(
    state: LocalState,
    heroAssetMap: Map<String, String>
) {
    state.heroAssetMap = heroAssetMap
}
