/*
 * Logs the selected game's name at debug level and does nothing while no game is selected.
 */
package com.peldeto.stm.ui.page.store

import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.LocalState

internal fun logStoreScreenSelection(localDataState: LocalState) {
    if (localDataState.gameItem != null) {
        Logger.d("1游戏选择更新了=${localDataState.gameItem?.gameName}")
    }
}
