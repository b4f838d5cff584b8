/*
 * Small writers for Compose snapshot state, so each change triggers recomposition of readers.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableIntState

import com.luck.picture.lib.entity.LocalMedia

/**
 * Replaces the whole content: after clear then addAll the list equals it in order, with duplicates
 * kept. An empty input leaves it empty.
 */
fun SnapshotListUpdater(selectedImages: SnapshotStateList<String>, it: List<String>) {
    selectedImages.clear()
    selectedImages.addAll(it) // 把所有路径都加入
}

/**
 * Removes only the first element equal to uri, and does nothing if none matches.
 */
fun SnapshotListUpdater(selectedImages: SnapshotStateList<LocalMedia>, uri: LocalMedia) { selectedImages.remove(uri)}

fun SnapshotListUpdater(currentTab: MutableIntState, it: Int) { currentTab.intValue = it }
