/*
 * Builds the store tab: a header with the shop name and an open/closed switch, a tab row driving a
 * four-page pager of sale and order lists, and a floating publish button that can be dragged.
 * StoreViewModel and GlobalViewModel both come from the activity scope, so their state is shared
 * with other screens. Each page keeps its list position in its own saveable LazyListState, and its
 * other saveable state in a state holder under a fixed key. The publish button updates the store
 * state through a reducer, then opens a bottom popup whose buttons lead to the two sell flows.
 */
package com.peldeto.stm.ui.page.store

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.store.StoreViewModel
import com.peldeto.stm.viewmodel.updateUiState
import routes.StoreEditRoute
import routes.StoreRoute

/** 店铺页（路由入口） */
@Composable
fun StoreScreen(route: StoreRoute) {
    // Passing null makes the store screen create and save its own list state for the first page.
    StoreScreen(listState = null)
}

/**
 * 店铺 tab：店铺信息、四个列表页（出售饰品、出售 CDKEY、店铺订单、CDKEY 订单）和可拖动的发布按钮
 */
@Composable
fun StoreScreen(listState: LazyListState?) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: StoreViewModel = hiltViewModel(activity)
    val globalViewModel: GlobalViewModel = hiltViewModel(activity)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val globalUiState = globalViewModel.uiState.collectAsStateWithLifecycle()
    val localState = LocalDataState.current
    // Saved across recreation and handed to the init logger as the state holder itself.
    val hasInitialized = rememberSaveable { mutableStateOf(false) }
    // Null until the store info has been synced. The header treats null the same as closed.
    val storeOnline = rememberSaveable { mutableStateOf<Boolean?>(null) }
    val scope = rememberCoroutineScope()
    // The page count is fixed at four and must match both the four tab titles and the pager's page
    // branches.
    val pagerState = rememberPagerState { 4 }
    // Keeps each page's saveable state under its key while the pager disposes pages that scroll
    // out of view.
    val tabs = rememberSaveableStateHolder()
    // A list state handed in by the main pager belongs to the first page; the others keep their own.
    val saleJewelryState = listState ?: rememberSaveable(saver = LazyListState.Saver) { StoreSwitchAction(4)() as LazyListState }
    val saleCdkeyState = rememberSaveable(saver = LazyListState.Saver) { StoreSwitchAction(5)() as LazyListState }
    val orderCdkeyState = rememberSaveable(saver = LazyListState.Saver) { StoreSwitchAction(8)() as LazyListState }
    val shippedState = rememberSaveable(saver = LazyListState.Saver) { StoreSwitchAction(9)() as LazyListState }

    // Runs once per entry into composition: it logs, then requests fresh store info.
    LaunchedEffect(Unit) {
        logStoreScreenInit(hasInitialized)
        refreshStoreInfo(viewModel)
    }
    // Re-runs whenever the selected game item changes by equality.
    LaunchedEffect(localState.gameItem) {
        logStoreScreenSelection(localState)
    }
    // Re-runs each time the store info value changes, passing both state holders to
    // syncStoreOnline.
    LaunchedEffect(uiState.value.storeInfo) {
        syncStoreOnline(uiState, storeOnline)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        StoreHeader(uiState, storeOnline, viewModel)
        // The 0 passed last distinguishes this handler from the 1 and 2 used by the filter
        // sections.
        val onTabClick = remember(globalViewModel, scope, globalUiState, pagerState) {
            StoreEventHandler(globalViewModel, scope, globalUiState, pagerState, 0)
        }
        // Selection follows the pager's current page, so swiping also moves the indicator.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.White,
            contentColor = MaterialTheme.colorScheme.primary
        ) {
            // Title order matches the page indices: 0 jewelry, 1 CDKEY, 2 store orders, 3 CDKEY
            // orders.
            listOf("饰品", "CDKEY", "店铺订单", "CDKEY订单").forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { onTabClick(index) },
                    text = {
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                )
            }
        }
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val density = LocalDensity.current
            val maxWidthPx = with(density) { maxWidth.toPx() }
            // If the max height is unbounded, it becomes infinity and carries into availableHeightPx.
            val maxHeightPx = with(density) { if (constraints.hasBoundedHeight) maxHeight.toPx() else Float.POSITIVE_INFINITY }
            // Must match the FloatingActionButton's 56 dp size so that clamping uses the button's
            // real footprint.
            val fabSizePx = with(density) { 56.dp.toPx() }
            val marginPx = with(density) { 12.dp.toPx() }
            // Only the MutableState class is checked at runtime. The Boolean type argument is
            // unchecked.
            val hasInit = rememberSaveable { StoreSwitchAction(3)() as MutableState<Boolean> }
            val offsetX = rememberSaveable { StoreSwitchAction(1)() as MutableFloatState }
            val offsetY = rememberSaveable { StoreSwitchAction(2)() as MutableFloatState }
            val reservedHeight = remember { mutableIntStateOf(0) }
            // The pixel height left for the button after subtracting the reserved height. For
            // example, 1800 px minus 200 px gives 1600 px.
            val availableHeightPx = maxHeightPx - reservedHeight.intValue

            // Places the button once the bounds are known, then again only if they change.
            LaunchedEffect(maxWidthPx, availableHeightPx) {
                initStoreScreenOffsets(maxWidthPx, availableHeightPx, fabSizePx, marginPx, hasInit, offsetX, offsetY)
            }

            // Pages are created as they come into view, and each branch wraps its screen in the
            // saveable state holder.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                // Pages 0, 1 and 3 have their own branch; any other page shows the shop orders.
                when (page) {
                    // These keys identify the saved state, so renaming one drops that page's saved
                    // state.
                    0 -> tabs.SaveableStateProvider("SaleJewelry") { SaleJewelryScreen(saleJewelryState) }
                    1 -> tabs.SaveableStateProvider("SaleCdkey") { SaleCdkeyScreen(saleCdkeyState) }
                    3 -> tabs.SaveableStateProvider("OrderCdkey") { CdKeyOrderList(orderCdkeyState) }
                    else -> tabs.SaveableStateProvider("Shipped") { StoreShippedScreen(shippedState) }
                }
            }

            // A new handler is created when bounds or offset states change, so drags clamp
            // against the current size.
            val dragHandler = remember(availableHeightPx, offsetX, maxWidthPx, fabSizePx, offsetY) {
                PointerDragHandler(availableHeightPx, maxWidthPx, fabSizePx, offsetX, offsetY)
            }
            // Keyed on the State holder, which keeps its identity, so the same click lambda is
            // reused across recompositions.
            val onClick = remember(uiState) {
                {
                    // The entry checks the real name, so the user info is read again from the global state.
                    viewModel.updateUiState(StoreStateUpdater(viewModel, 1))
                    // The popup content receives the State holder, so it recomposes when the state
                    // changes while the popup is open.
                    GlobalUiBus.showPopup(
                        content = { StoreSellEntryContent(uiState) },
                        style = DialogStyle.Bottom
                    )
                    // Makes the lambda's result Unit so it fits onClick.
                    Unit
                }
            }
            // The offset lambda reads the float states during placement, so drag updates move the
            // button without recomposing. Values are rounded to whole pixels, so 12.6 becomes 13.
            // Offset comes before size and pointer input, so the touch area moves with the button.
            // The handler serves as both the key and the gesture block, so a new handler restarts
            // gesture detection.
            FloatingActionButton(
                onClick = onClick,
                modifier = Modifier
                    .offset { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
                    .size(56.dp)
                    .pointerInput(dragHandler, dragHandler),
                containerColor = MaterialTheme.colorScheme.primary
            ) {
                Icon(Icons.Filled.Add, contentDescription = "发布", tint = Color.White)
            }
        }
    }
}

/**
 * 店铺名称与营业开关；名称点按进入店铺编辑页
 */
@Composable
fun StoreHeader(
    uiState: State<StoreUiState>,
    storeOnline: MutableState<Boolean?>,
    viewModel: StoreViewModel
) {
    // Only the name text takes the weight, so the status label and the switch keep their natural
    // width at the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = uiState.value.storeInfo?.shopName ?: "",
            modifier = Modifier
                .weight(1f)
                .debouncedClickable { Navigator3.navigate(StoreEditRoute) },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
        )
        // Null and false both show the closed label.
        Text(
            text = if (storeOnline.value == true) "营业中" else "休息中",
            modifier = Modifier.padding(end = 8.dp),
            color = Color(0xFF8D9095),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
        )
        // Toggling only calls the view model. Nothing here writes storeOnline, so the switch moves
        // only once storeOnline itself changes.
        Switch(
            checked = storeOnline.value == true,
            onCheckedChange = { viewModel.onModifyOnLine(it) }
        )
    }
}

/**
 * 发布入口弹窗的内容：关闭按钮取自弹窗自身的句柄
 */
@Composable
fun StoreSellEntryContent(uiState: State<StoreUiState>) {
    // Read inside the popup content, so this is the handle of the popup itself.
    val handle = LocalDialogHandle.current
    val userInfo = uiState.value.userInfo
    // Returns Unit even though close is called through a nullable handle. A missing handle makes
    // the call a no-op.
    val onClose = remember(handle) { { handle?.close(); Unit } }
    StoreUserCard(userInfo, onClose)
}

/**
 * 发布出售信息：饰品或 CDKEY，两者都需先完成实名认证
 */
@Composable
fun StoreUserCard(userInfo: UserInfo?, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The index passed to SellEntryAction is 0 for the jewelry entry and 1 for the CDKEY
        // entry.
        listOf("出售饰品", "出售CDKEY").forEachIndexed { index, label ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF3F4F6), RoundedCornerShape(6.dp))
                    .debouncedClickable(onClick = SellEntryAction(onClose, userInfo, index))
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp)
                )
            }
        }
        // Cancel only closes the popup.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickable(onClick = onClose)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "取消", color = Color(0xFF8D9095), fontSize = 14.sp)
        }
    }
}
