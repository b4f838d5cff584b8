/*
 * Holds the filter bottom sheets for the store's sale list and for jewelry selection, plus the
 * screen for renaming the store. Each filter section remembers a close action and a
 * StoreEventHandler built from the dialog handle, the view model, the local state and the shared
 * filter state. It then shows FilterBottomSheet opened on the current filter. The rename screen
 * keeps the typed name in saveable state and passes it to StoreViewModel.onModifyShopName on save.
 */
package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterBottomSheet
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import routes.StoreEditRoute

/**
 * 出售列表的筛选弹窗：确认时保存筛选、关闭弹窗并按新筛选重新加载
 */
@Composable
fun CdKeyFilterSection(
    viewModel: StoreViewModel,
    localState: LocalState,
    selectedType: MutableState<FilterState>
) {
    val dialogHandle = LocalDialogHandle.current
    // Remembered per dialog handle so the sheet gets a stable lambda. The trailing Unit gives it a
    // Unit result, and a missing handle makes the close call a no-op.
    val onDismiss = remember(dialogHandle) { { dialogHandle?.close(); Unit } }
    // The apply handler receives the state itself, not the value read here.
    val onConfirm = remember(selectedType, dialogHandle, viewModel, localState) {
        // The final argument, 1 here and 2 in JewelryFilterSection, is the only difference between
        // the two handlers apart from the view model type.
        StoreEventHandler(dialogHandle, viewModel, localState, selectedType, 1)
    }
    // The sheet opens on the current filter value, and confirmed selections go through the
    // remembered handler.
    FilterBottomSheet(selectedType.value, onDismiss, { onConfirm(it) })
}

/**
 * 饰品选择页的筛选弹窗：与上面相同，按新筛选从第一页重新加载饰品列表
 */
@Composable
fun JewelryFilterSection(
    viewModel: HomeViewModel,
    localState: LocalState,
    selectedType: MutableState<FilterState>
) {
    val dialogHandle = LocalDialogHandle.current
    val onDismiss = remember(dialogHandle) { { dialogHandle?.close(); Unit } }
    val onConfirm = remember(selectedType, dialogHandle, viewModel, localState) {
        StoreEventHandler(dialogHandle, viewModel, localState, selectedType, 2)
    }
    FilterBottomSheet(selectedType.value, onDismiss, { onConfirm(it) })
}

/**
 * 修改店铺名称；保存成功后视图模型返回上一页并提示
 */
@Composable
fun StoreEditScreen(route: StoreEditRoute) {
    // Uses the same activity scope as StoreScreen, so it sees the store info already loaded there.
    val viewModel: StoreViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The initializer runs once and its result survives recreation. If storeInfo is still null at
    // that moment, the field starts empty and is not filled in later.
    val shopName = rememberSaveable { mutableStateOf(uiState.value.storeInfo?.shopName ?: "") }
    LaunchedEffect(Unit) {
        logStoreEditScreen()
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        ActionBar(
            "店铺名称",
            Modifier.fillMaxWidth(),
            Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colorScheme.primary
        )
        // The outer padding is a margin outside the grey background, and the inner padding sits
        // inside it around the text.
        BasicTextField(
            value = shopName.value,
            onValueChange = { shopName.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color(0xFFF6F7F9), RoundedCornerShape(6.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp),
            singleLine = true,
            textStyle = TextStyle(color = Color(0xFF060606), fontSize = 14.sp),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Placeholder while the field is empty
                    if (shopName.value.isEmpty()) {
                        Text(text = "输入店铺名称", color = Color(0xFFC0C1C2), fontSize = 14.sp)
                    }
                    // Drawn after the placeholder so the typed text layers on top. The decoration
                    // box must call innerTextField exactly once.
                    innerTextField()
                }
            }
        )
        // The save button sends the text exactly as typed, empty or not, and debouncing drops
        // quick repeat taps.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(6.dp))
                .debouncedClickable { viewModel.onModifyShopName(shopName.value) }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "保存", color = Color.White, fontSize = 14.sp)
        }
    }
}
