/*
 * Three unrelated helpers that share one name and are picked by their parameter types. The first
 * builds LazyGrid content for picked images. The second applies a chosen filter key and its title,
 * then closes a dialog. The third is a composable that refreshes user and unviewed-count data
 * whenever the screen resumes. They keep no state of their own and only write to what the caller
 * passes in.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.luck.picture.lib.entity.LocalMedia
import com.galnolio.core.navigation.DialogHandle
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.person.PersonViewModel

/**
 * 已选图片网格：不足 4 张时显示添加按钮，再列出已选图片
 */
fun PersonPageCallback(
    selectedImages: SnapshotStateList<LocalMedia>,
    onAddImage: () -> Unit,
    onRemoveImage: (LocalMedia) -> Unit,
): LazyGridScope.() -> Unit = {
    if (selectedImages.size < 4) {
        // The add button is the first grid item and appears only while fewer than four images are
        // picked. At size 4 or more only the images are listed, so the button is what caps further
        // picks from this grid.
        item { AboutPage.AddImageButton(onAddImage) }
    }
    items(selectedImages.size) { index ->
        SelectedImageItem(selectedImages[index], onRemoveImage)
    }
}

/**
 * it is the filter key. Unknown keys are still stored in filterType, only titled 交易; for example
 * "REFUND" gives filterType "REFUND" with title 交易.
 */
fun PersonPageCallback(dialogHandle: DialogHandle?, filterType: MutableState<String>, titleText: MutableState<String>, it: String, ) {
    filterType.value = it
    titleText.value = when (it) {
        "RECHARGE" -> "充值"
        "WITHDRAW" -> "提现"
        "ALL" -> "类型"
        else -> "交易"
    }
    // Runs after both states are written. A null dialogHandle just skips the close and keeps the
    // state changes.
    dialogHandle?.close()
}

/**
 * 监听页面生命周期
 */
@Composable
fun PersonPageCallback(
    lifecycleOwner: LifecycleOwner,
    viewModel: PersonViewModel,
    globalViewModel: GlobalViewModel,
) {
    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one
    // on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // 构造一个 LifecycleEventObserver
        val observer = LifecycleEventObserver { _, event ->
            // 在 ON_RESUME 时刷新数据
            if (event == Lifecycle.Event.ON_RESUME) {
                // Adding an observer to a lifecycle that is already resumed replays events up to
                // the current state, so this also refreshes on first composition, not only on
                // returns to the screen.
                viewModel.refreshUserInfo()
                globalViewModel.refreshUnviewedCount()
            }
        }

        // 监听
        lifecycleOwner.lifecycle.addObserver(observer)

        // 在 Composable 离开组合时也要移除
        onDispose {
            // Without removal the observer would keep both view models reachable and keep
            // refreshing after the screen has left composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
