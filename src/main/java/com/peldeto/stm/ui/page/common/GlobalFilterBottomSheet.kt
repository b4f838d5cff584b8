/*
 * Renders a filter panel where the user picks a primary category and then either toggles its
 * subcategory chips or sets a price range, handing the result back only when confirm is tapped.
 * FilterBottomSheet owns the editing state, seeded from initialState, and passes it to
 * CategoryGrid for subcategories or to PriceRangeInputs for the price pane; both report taps
 * through callbacks that change that state. Categories come from LocalDataState with the synthetic
 * price category always appended last, and that entry is also the fallback whenever no primary
 * category matches. PriceRangeInputs reuses CategoryGrid to show presetPriceRanges as selectable
 * chips.
 */
package com.peldeto.stm.ui.page.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.CategoryVo
import com.peldeto.stm.data.model.LocalDataState

/**
 * Price preset chips in display order; a null min or max leaves that side open, so choosing the
 * preset writes an empty string into that input.
 */
val presetPriceRanges = listOf(
    PricePreset("below_100", "低于100", null, 100),
    PricePreset("100_300", "100-300", 100, 300),
    PricePreset("300_500", "300-500", 300, 500),
    PricePreset("500_plus", "500以上", 500, null),
)


/**
 * Synthetic primary entry appended after the loaded categories; its id "price" switches the right
 * pane to price inputs and is the primary id sent on confirm when none is selected.
 */
val priceCategory = CategoryVo(
    categoryId = "price",
    categoryName = "价格",
    children = emptyList()
)

/**
 * Edits stay local and reach the caller only through onConfirm; onClose passes no state back.
 */
@Composable
fun FilterBottomSheet(
    initialState: FilterState,
    onClose: () -> Unit,
    onConfirm: (FilterState) -> Unit,
) {
    // categoryData from this holder drives the LaunchedEffect below, and CategoryGrid reads the
    // same holder for icon lookups.
    val dataState = LocalDataState.current

    // 数据列表
    var categories by remember { mutableStateOf<List<CategoryVo>>(emptyList()) }
    // 当前编辑中的筛选状态
    // 初始值来自外部传入，外部变化时重新初始化
    var selectedPrimaryId by rememberSaveable(initialState.selectedPrimaryId) {
        // Keying on the incoming field means a new initialState value replaces the local edit for
        // that field; while the key is unchanged the edit also survives configuration changes
        // through rememberSaveable.
        mutableStateOf<String?>(initialState.selectedPrimaryId)
    }
    var selectedSecondaryIds by rememberSaveable(initialState.selectedSecondaryIds) {
        mutableStateOf(initialState.selectedSecondaryIds)
    }
    var minPrice by rememberSaveable(initialState.minPrice) {
        mutableStateOf(initialState.minPrice)
    }
    var maxPrice by rememberSaveable(initialState.maxPrice) {
        mutableStateOf(initialState.maxPrice)
    }
    var selectedPricePresetId by rememberSaveable(initialState.selectedPricePresetId) {
        mutableStateOf(initialState.selectedPricePresetId)
    }
    // 1. 加载主数据
    LaunchedEffect(dataState.categoryData) {
        // Price is always appended last, so the list is never empty, even when categoryData is
        // null; two loaded categories A and B give [A, B, price].
        categories = dataState.categoryData.orEmpty() + priceCategory
        // Tests initialState rather than the local value, so a primary passed in is kept, while a
        // null one defaults to the first entry (price when nothing loaded). It also means a later
        // categoryData change moves a user-chosen primary back to the first entry when none was
        // passed in.
        if (initialState.selectedPrimaryId == null) {
            selectedPrimaryId = categories.firstOrNull()?.categoryId
        }
    }

    // 获取当前选中分类（用于判断是否显示二级分类）
    val currentPrimaryCategory = categories.find { it.categoryId == selectedPrimaryId } ?: categories.lastOrNull()
    // When no entry matches, for example after reset sets selectedPrimaryId to null,
    // currentPrimaryCategory falls back to the last entry, the price category, so this flag is
    // true and the price pane shows.
    val isPriceSelected = currentPrimaryCategory?.categoryId == "price"

    // Sheet body: title bar, then a two-pane area of fixed height, then the reset and confirm
    // buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            // 拦截面板上的点击，防止穿透
            .debouncedClickable { }
    ) {
        // 标题栏
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp)) {
            Text(
                "全部筛选",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            )
            Icon(
                Icons.Default.Close,
                contentDescription = "close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 18.dp)
                    .size(22.dp)
                    .debouncedClickable { onClose() },
                tint = Color(0xFFC8CCD2)
            )
        }

        // The fixed 390dp height keeps the sheet the same size when switching between categories
        // with different child counts; the grid scrolls inside it.
        Row(modifier = Modifier.fillMaxWidth().height(390.dp)) {
            // 一级分类
            Column(modifier = Modifier.width(96.dp).fillMaxSize().background(Color(0xFFF6F7F9))) {
                // A tap only changes selectedPrimaryId; selectedSecondaryIds is one list shared by
                // all primaries, so chips chosen under one primary stay selected after switching.
                categories.forEach { category ->
                    val isSelected = category.categoryId == selectedPrimaryId
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .background(if (isSelected) Color.White else Color(0xFFF6F7F9))
                            .debouncedClickable { selectedPrimaryId = category.categoryId },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selection bar, transparent rather than absent when unselected so the
                        // label keeps the same offset in every row.
                        Box(
                            Modifier
                                .width(3.dp)
                                .height(18.dp)
                                .background(if (isSelected) Color(0xFF0F1217) else Color.Transparent)
                        )
                        Text(
                            category.categoryName.toString(),
                            modifier = Modifier.padding(start = 14.dp),
                            color = if (isSelected) Color(0xFF0F1217) else Color(0xFFA9ADB4),
                            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                // The title follows currentPrimaryCategory, so it shows the price category's name
                // even when no left-hand row is highlighted.
                Text(
                    currentPrimaryCategory?.categoryName ?: "",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                )
                if (isPriceSelected) {
                    // Typing in either bound clears the preset id, so the chip highlight drops
                    // once the text no longer comes from a preset.
                    PriceRangeInputs(
                        minPrice = minPrice,
                        maxPrice = maxPrice,
                        selectedPriceIndex = selectedPricePresetId,
                        onMinPriceChange = {
                            minPrice = it
                            selectedPricePresetId = null
                        },
                        onMaxPriceChange = {
                            maxPrice = it
                            selectedPricePresetId = null
                        },
                        onPresetSelect = {
                            selectedPricePresetId = it
                            if (it == null) {
                                // Only deselecting a preset clears the bounds here; when a preset
                                // is chosen, PriceRangeInputs has already written its bounds
                                // before calling this.
                                minPrice = ""
                                maxPrice = ""
                            }
                        }
                    )
                } else {
                    // Each child becomes an (id, category) pair whose id is the selection key; the
                    // ArrayList wrapper matches CategoryGrid's parameter type.
                    val items = ArrayList(
                        (currentPrimaryCategory?.children ?: emptyList()).map { (it.categoryId ?: "") to it }
                    )
                    // Toggle: remove the id if present, else append it, so an id is never added
                    // twice by this path.
                    CategoryGrid(items, selectedSecondaryIds) { id ->
                        selectedSecondaryIds = if (selectedSecondaryIds.contains(id)) {
                            selectedSecondaryIds - id
                        } else {
                            selectedSecondaryIds + id
                        }
                    }
                }
            }
        }

        // 底部按钮
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Reset button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .background(Color(0xFFF6F7F9), RoundedCornerShape(8.dp))
                    .debouncedClickable {
                        // Clears only the local edits; nothing reaches the caller until confirm.
                        // With the primary id null the right pane falls back to price, and the
                        // LaunchedEffect does not run again because categoryData is unchanged.
                        selectedPrimaryId = null
                        selectedSecondaryIds = emptyList()
                        minPrice = ""
                        maxPrice = ""
                        selectedPricePresetId = null
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "重置",
                    color = Color(0xFF9297A0),
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp)
                )
            }
            // Confirm sends a fresh FilterState snapshot, replacing a null primary with "price" to
            // match the pane fallback. Subcategory ids and price bounds are both sent whichever
            // pane is visible, so both kinds of filter can be set together.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .background(Color(0xFF0F1217), RoundedCornerShape(8.dp))
                    .debouncedClickable {
                        // 将当前选中的状态传给回调
                        onConfirm(
                            FilterState(
                                selectedPrimaryId = selectedPrimaryId ?: priceCategory.categoryId!!,
                                selectedSecondaryIds = selectedSecondaryIds,
                                minPrice = minPrice,
                                maxPrice = maxPrice,
                                selectedPricePresetId = selectedPricePresetId
                            )
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "确定",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}

// 二级分类网格
@Composable
fun CategoryGrid(items: ArrayList<Pair<String, CategoryVo>>, selectedIds: List<String>, onSelect: (String) -> Unit) {
    // Used both for chunking items into rows and for padding the last row.
    val columns = 3
    val dataState = LocalDataState.current

    // Scrolls vertically inside the space the parent gives it, which is the fixed 390dp pane.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Items are laid out row by row; seven items become rows of 3, 3 and 1.
        items.chunked(columns).forEach { rowItems ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                rowItems.forEach { (id, category) ->
                    val isSelected = selectedIds.contains(id)
                    // The icon lookup runs again only when this cell's icon url or the asset map
                    // changes.
                    val assetPath = remember(category.categoryIconUrl, dataState.heroAssetMap) {
                        dataState.getHeroAssetPath(category.categoryIconUrl)
                    }
                    // A null or blank path gives a compact text-only cell.
                    val showImage = !assetPath.isNullOrBlank()

                    // Every cell has weight 1, so cells in a row share its width evenly; image
                    // cells have a 62dp minimum height with the image above the label, and
                    // text-only cells center the label in 32dp.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = if (showImage) 62.dp else 32.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(Color(if (isSelected) 0xFF0F1217 else 0xFFF7F8FA), RoundedCornerShape(3.dp))
                            .debouncedClickable { onSelect(id) },
                        verticalArrangement = if (showImage) Arrangement.spacedBy(4.dp, Alignment.Top) else Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (showImage) {
                            // aspectRatio(1f) on the full cell width gives a square frame for the
                            // icon, shaded to match the selection state.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(3.dp))
                                    .background(if (isSelected) Color(0xFF1A212A) else Color.White),
                                contentAlignment = Alignment.Center
                            ) {
                                AppAsyncImageWithState(
                                    assetPath,
                                    category.categoryName,
                                    Modifier.fillMaxWidth(),
                                    contentScale = ContentScale.Fit,
                                    crossfade = true
                                )
                            }
                        }
                        // Kept to one line with an ellipsis so long names do not make the cell
                        // taller.
                        Text(
                            category.categoryName.toString(),
                            color = if (isSelected) Color.White else Color(if (showImage) 0xFF68707C else 0xFFC2C6CC),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontSize = if (showImage) 12.sp else 14.sp,
                                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                            )
                        )
                    }
                }
                // Pads a short last row with weighted spacers so its cells keep the width of full
                // rows; a row of 1 item gets 2 spacers.
                repeat(columns - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
// 价格区间输入
@Composable
fun PriceRangeInputs(
    minPrice: String,
    maxPrice: String,
    selectedPriceIndex: String?,
    onMinPriceChange: (String) -> Unit,
    onMaxPriceChange: (String) -> Unit,
    onPresetSelect: (String?) -> Unit
) {
    // Two bound inputs separated by a dash, then the preset chips drawn by CategoryGrid;
    // selectedPriceIndex holds a preset id, not an index.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PriceInputField(value = minPrice, placeholder = "最低价", onChange = onMinPriceChange, Modifier.weight(1f))
        Text(
            "-",
            color = Color(0xFF9AA0A8),
            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal)
        )
        PriceInputField(value = maxPrice, placeholder = "最高价", onChange = onMaxPriceChange, Modifier.weight(1f))
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Presets become CategoryVo values built from id and label, keyed by preset id; listOfNotNull
    // gives an empty selection when no preset is active and at most one highlighted chip
    // otherwise.
    CategoryGrid(
        ArrayList(presetPriceRanges.map { it.id to CategoryVo(it.id, it.label) }),
        listOfNotNull(selectedPriceIndex)
    ) { id ->
        // 再次点击已选中的区间时取消选择，否则按区间填充价格
        if (id == selectedPriceIndex) {
            // Tapping the highlighted chip again deselects it, and FilterBottomSheet's null
            // handler then clears both bounds.
            onPresetSelect(null)
        } else {
            // Order matters: each bound callback clears the preset id in FilterBottomSheet, so
            // onPresetSelect(id) must run last or the chip would not stay highlighted. Tapping
            // "500_plus" sets min "500", max "" and then preset "500_plus".
            val preset = presetPriceRanges.firstOrNull { it.id == id }
            onMinPriceChange(preset?.min?.toString() ?: "")
            onMaxPriceChange(preset?.max?.toString() ?: "")
            onPresetSelect(id)
        }
    }
}

/**
 * Single-line centered field; KeyboardType.Number only selects the soft keyboard, and every edit
 * goes to onChange unchanged, so bounds stay strings that may be empty or non-numeric.
 */
@Composable
fun PriceInputField(value: String, placeholder: String, onChange: (String) -> Unit, modifier: Modifier) {
    BasicTextField(
        value = value,
        onValueChange = { onChange(it) },
        modifier = modifier
            .height(32.dp)
            .background(Color(0xFFF6F7F9), RoundedCornerShape(3.dp))
            .padding(horizontal = 12.dp),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // The placeholder is drawn only while the value is empty, inside the same centered
                // Box as the text field.
                if (value.isEmpty()) {
                    // Color.Unspecified lets Text take its color from the style or the surrounding
                    // content color.
                    Text(placeholder, color = Color.Unspecified)
                }
                innerTextField()
            }
        }
    )
}
