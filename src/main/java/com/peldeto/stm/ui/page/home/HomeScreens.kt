/*
 * Builds the Compose screens for one trading flow: an item detail page, an order form, and a
 * search page, plus the card, stat and grid pieces they use. Both the detail and the form screen
 * take a SellItemInfoVO from their route key. The detail screen swaps it for HomeViewModel's
 * sellItemDetail once that is present, and passes both to StoreViewModel.handleItemAction. The
 * form keeps the user's entries in saveable state and hands them to StoreViewModel.submitOrder.
 * The search screen sends the typed keyword to one of four view models chosen by the route
 * argument. It shows saved history only while every result list is empty.
 */
package com.peldeto.stm.ui.page.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.TopBar
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.ui.page.key.CDKeyProductItemCard
import com.peldeto.stm.ui.page.store.InfoRow
import com.peldeto.stm.ui.page.store.RichHtmlContent
import com.peldeto.stm.ui.page.store.TradeInfoInput
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.home.HomeViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import routes.JewelryBuyDetailsRoute
import routes.FormRoute
import routes.SearchRoute

/**
 * Draws a seller card in three stacked layers: a 48dp header strip with a background image, the
 * nickname and a badge; a white stats panel that starts 44dp down and so overlaps the header by
 * 4dp; and an avatar lifted above the top edge. Box children are drawn in declaration order, so
 * the avatar, declared last, paints over both the header and the panel.
 */
@Composable
fun sellItemCard(item: SellItemInfoVO) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White)
    ) {
        // The clip rounds only the top corners, so the cropped header image takes that shape while
        // its bottom edge stays square under the overlapping panel.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
        ) {
            Image(
                painter = painterResource(2131755023),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row {
                Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                    // The 68dp start padding clears the avatar, which sits at x = 24dp and is 42dp
                    // wide and so ends at 66dp. weight(1f) gives this row whatever width is left
                    // after the badge and the trailing 12dp spacer.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 68.dp, end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null nickname shows as empty text. One line with an ellipsis keeps a
                        // long name from pushing the badge out of the header.
                        Text(
                            text = item.nickname ?: "",
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                        Image(
                            painter = painterResource(2131755035),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(16.dp)
                        )
                    }
                    // Fixed-width badge with a green 1dp border and matching green text. It keeps
                    // its natural size while the name row before it absorbs the slack.
                    Box(
                        modifier = Modifier
                            .border(1.dp, Color(0xFF7CDA1A), RoundedCornerShape(3.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = "\u5356\u5bb6\u76f4\u53d1",
                            color = Color(0xFF7CDA1A),
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                    HSpacer(12.dp)
                }
            }
        }
        // The padding comes before the background, so the white rounded fill starts at 44dp. That
        // covers the last 4dp of the 48dp header and hides its square lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp)
                .background(Color.White, RoundedCornerShape(4.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stacks a centred caption over a decorative background image at the top of the stats
            // panel.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(2131755024),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = "\u6700\u8fd17\u5929",
                    color = Color(0xFF666B73),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
            }
            // Three statItem columns, each with weight 1f, separated by two thin dividers. Each
            // column gets an equal third of the width that remains after the dividers and the 6dp
            // side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first stat uses the red accent colour, while the other two use the theme's
                // primary colour.
                statItem(
                    "${(95..100).random()}%",
                    "\u53d1\u8d27\u6210\u529f\u7387",
                    painterResource(2131755020),
                    Color(0xFFFF354F),
                    Modifier.weight(1f)
                )
                listDivider()
                statItem(
                    "\u6781\u901f\u53d1\u8d27",
                    "\u53d1\u8d27\u901f\u5ea6",
                    painterResource(2131755021),
                    MaterialTheme.colorScheme.primary,
                    Modifier.weight(1f)
                )
                listDivider()
                statItem(
                    (0..7).random().toString(),
                    "\u672a\u53d1\u8d27\u6b21\u6570",
                    painterResource(2131755022),
                    MaterialTheme.colorScheme.primary,
                    Modifier.weight(1f)
                )
            }
        }
        // offset moves the avatar without changing layout size. The y shift of -21dp is half of
        // the 42dp avatar, so the avatar's centre sits on the card's top edge.
        Box(modifier = Modifier.offset(x = 24.dp, y = (-21).dp)) {
            AvatarImage(item.avatarUrl, 42.dp, "buyer-avatar")
        }
    }
}

/**
 * A 0.5dp by 40dp light-grey vertical rule placed between stat columns.
 */
@Composable
fun listDivider() {
    Box(
        modifier = Modifier
            .width(0.5.dp)
            .height(40.dp)
            .background(Color(0xFFF0F1F2))
    )
}

/**
 * Shows a value line above an icon-and-label row, all centred. The caller passes the modifier
 * because weight is available only inside the parent's RowScope, which is how the three columns
 * split the row evenly.
 */
@Composable
fun statItem(
    value: String,
    label: String,
    icon: Painter,
    color: Color,
    modifier: Modifier
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            color = color,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = icon, contentDescription = null, modifier = Modifier.size(14.dp))
            Text(
                text = label,
                modifier = Modifier.padding(start = 4.dp),
                color = Color(0xFFA4A9B1),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
        }
    }
}

/**
 * Lays products out two per row with chunked(2). For example, five items give rows of 2, 2 and 1.
 * It uses a plain Column, not a lazy list, so every card is composed at once.
 */
@Composable
fun productGrid(
    products: List<CDKeyProductItem>,
    isBuy: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        for (rowItems in products.chunked(2)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                for (item in rowItems) {
                    // Each card has weight 1f, so two cards share the row width equally after the
                    // 10dp gap.
                    CDKeyProductItemCard(item, isBuy, Modifier.weight(1f))
                }
                // keep a lone item at half width
                if (rowItems.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Detail page for one sell or buy item. A local state starts as the route's item and is replaced
 * by the view model's fetched detail whenever that becomes non-null. Above a pinned bottom bar, a
 * scrolling body shows the image, name, tags, an optional seller card and HTML details. The bottom
 * bar shows count, total and one action button.
 */
@Composable
fun JewelryBuyDetailsScreen(key: JewelryBuyDetailsRoute) {
    // The cast throws ClassCastException if the context is not a ComponentActivity. Passing the
    // activity as owner scopes both view models to it, so other screens that do the same get the
    // same instances and state.
    val activity = LocalContext.current as ComponentActivity
    val homeViewModel = hiltViewModel<HomeViewModel>(activity)
    val storeViewModel = hiltViewModel<StoreViewModel>(activity)
    val uiState = homeViewModel.uiState.collectAsStateWithLifecycle()
    // Uses plain remember rather than rememberSaveable, so after the activity is recreated the
    // state starts again from the route's item until a detail arrives.
    val sellItem = remember { mutableStateOf(key.sellItem) }
    // Read from the route's item, not from the refreshed state. Both the button label and the
    // click handler check it first.
    val typeAction = key.sellItem.typeAction
    val hasEntered = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        hasEntered.value = true
    }
    // Keyed on the detail object, so the effect runs again each time the view model publishes a
    // different one. A null detail leaves the current item in place.
    LaunchedEffect(uiState.value.sellItemDetail) {
        uiState.value.sellItemDetail?.let { sellItem.value = it }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        ActionBar(
            "\u9970\u54c1\u8be6\u60c5",
            Modifier.fillMaxWidth(),
            Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = HomeNavAction(19)::invoke,
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center
        )
        // weight(1f) gives the scrolling body all height between the action bar and the bottom
        // bar, so the bottom bar stays fixed on screen while this part scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // A static placeholder image is drawn first, and the async image with Fit scaling goes
            // on top. The placeholder shows while loading and in any letterbox area left by Fit.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
            ) {
                Image(
                    painter = painterResource(2131755034),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                AppAsyncImageWithState(
                    sellItem.value?.itemPicUrl ?: "",
                    sellItem.value.itemName,
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    mode = AppImageScaleMode.Fit
                )
            }
            Text(
                text = sellItem.value?.itemName ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
            )
            if (sellItem.value.itemTags?.size != 0) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each tag becomes a small translucent dark chip with white text, spaced 8dp
                    // apart.
                    sellItem.value.itemTags?.forEach { tag ->
                        Text(
                            text = tag,
                            modifier = Modifier
                                .background(Color(0x4D000000), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 3.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp)
                        )
                    }
                }
            }
            // The seller card appears for any typeAction other than "SELL", read from the possibly
            // refreshed item.
            if (sellItem.value.typeAction != "SELL") {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFAFAFA))
                        .padding(top = 30.dp, bottom = 12.dp)
                ) {
                    sellItemCard(sellItem.value)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131755036),
                    contentDescription = "detail",
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = "\u9970\u54c1\u8be6\u60c5",
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp
                    )
                )
            }
            VSpacer(4.dp)
            // A null itemDetail becomes an empty string before it reaches RichHtmlContent.
            RichHtmlContent(
                sellItem.value.itemDetail ?: "",
                Modifier.padding(horizontal = 16.dp)
            )
            VSpacer(32.dp)
        }
        // Sits outside the scrolling column, so it stays at the bottom. navigationBarsPadding
        // keeps the button clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Picks one of two count labels, depending on whether the item's typeAction is
                // "SELL".
                val countLabel = if (sellItem.value.typeAction == "SELL") "\u6c42\u8d2d\u6570\u91cf" else "\u51fa\u552e\u6570\u91cf"
                // A null sellCount is shown as 1.
                Text(
                    text = "$countLabel\uff1a${sellItem.value?.sellCount ?: 1}",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.weight(1f))
                // Builds the total as one annotated string: a plain prefix, then the currency sign
                // in red, then the amount in larger bold red. The amount uses Double.toString, so
                // 12.5 shows as "12.5" and not "12.50", and a null total shows "0.0".
                Text(
                    text = buildAnnotatedString {
                        append("\u603b\u4ef7\uff1a")
                        withStyle(SpanStyle(color = Color(0xFFFF354F))) {
                            append("\u00a5")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFFF354F),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append((sellItem.value.sellTotalAmount ?: 0.0).toString())
                        }
                    },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color(0xFFF0F1F2)
            )
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .debouncedClickable {
                        // Passes the route's typeAction, the original route item and the current,
                        // possibly refreshed, item, so the view model can act on both versions.
                        storeViewModel.handleItemAction(typeAction, key.sellItem, sellItem.value)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Label order: a route typeAction of "SELL_PREVIEW" wins first. Otherwise the
                // refreshed item's "SELL" picks the second label, and anything else picks the
                // third.
                Text(
                    text = if (typeAction == "SELL_PREVIEW") {
                        "\u4e0b\u67b6"
                    } else if (sellItem.value.typeAction == "SELL") {
                        "\u786e\u8ba4\u51fa\u552e"
                    } else {
                        "\u7acb\u5373\u8d2d\u4e70"
                    },
                    color = Color.White,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/**
 * Order form for one item. The total amount, payment label and trade info live in rememberSaveable
 * state, so they survive configuration changes. The item itself is read directly from the route
 * each time. A content column scrolls under a bottom button bar overlaid at the foot of the Box.
 * The click sends all current values to StoreViewModel.submitOrder.
 */
@Composable
fun JewelryBuyScreen(key: FormRoute) {
    // Holds the total as a nullable String taken from the route's sellTotalAmount. A null amount
    // stays null, which keeps the button in its grey colour.
    val totalAmount = rememberSaveable { mutableStateOf(key.sellItem.sellTotalAmount?.toString()) }
    // Stores the selected payment option's display label, not its code. The selector loop compares
    // labels, so the default must equal the first label in that list.
    val paymentMethod = rememberSaveable { mutableStateOf("\u5fae\u4fe1") }
    val quantity = rememberSaveable { mutableIntStateOf(1) }
    val activity = LocalContext.current as ComponentActivity
    val storeViewModel = hiltViewModel<StoreViewModel>(activity)
    val storeUiState = storeViewModel.uiState.collectAsStateWithLifecycle()
    val tradeInfo = rememberSaveable { mutableStateOf("") }
    val totalPrice = remember(totalAmount.value) {
        String.format(
            "%.2f",
            storeUiState.value.rate * (totalAmount.value?.toDoubleOrNull() ?: 0.0)
        )
    }
    // Runs InitJewelryBuy once when the screen enters composition. LaunchedEffect(Unit) does not
    // run again on recomposition.
    LaunchedEffect(Unit) {
        InitJewelryBuy(activity, storeViewModel)
    }
    // A Box lets the bottom button column be aligned over the scrolling content instead of being
    // placed after it.
    Box(
        modifier = Modifier
            .background(Brush.verticalGradient(listOf(Color.White, Color(0xFFF9FAFB))))
            .fillMaxSize()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            ActionBar(
                if (key.sellItem.typeAction == "BUY") "\u8d2d\u4e70\u9970\u54c1" else "\u4f9b\u5e94\u9970\u54c1",
                Modifier.fillMaxWidth(),
                Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = HomeNavAction(21)::invoke,
                actions = emptyList(),
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.primary,
                titleAlignment = TitleAlignment.Center
            )
            // The 94dp bottom padding and the trailing 96dp spacer let the last rules scroll clear
            // of the overlaid button bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 94.dp)
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AvatarImage(key.sellItem.avatarUrl, 20.dp, key.sellItem.nickname)
                    // Names longer than 8 characters are cut to their first 8 plus "...". A
                    // 10-character name shows 8 characters and the dots, and a name of exactly 8
                    // is left unchanged.
                    val nickname = key.sellItem.nickname ?: ""
                    Text(
                        text = if (nickname.length > 8) nickname.take(8) + "..." else nickname,
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                        color = Color(0xFF8D9095),
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
                    )
                    Image(
                        painter = painterResource(2131755035),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                ) {
                    // A fixed 134 by 70dp thumbnail: a placeholder image under the async item
                    // image, which is scaled to fill the width.
                    Box(modifier = Modifier.size(134.dp, 70.dp)) {
                        Image(
                            painter = painterResource(2131755034),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        AppAsyncImageWithState(
                            key.sellItem?.itemPicUrl ?: "",
                            key.sellItem.itemName,
                            Modifier
                                .fillMaxSize()
                                .align(Alignment.Center),
                            mode = AppImageScaleMode.FillWidth
                        )
                    }
                    // Matches the 70dp thumbnail height. SpaceBetween pins the name to the top and
                    // the price row to the bottom.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(70.dp)
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = key.sellItem?.itemName ?: "",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                        Row(verticalAlignment = Alignment.Bottom) {
                            // The unit-price label is chosen by whether the route's typeAction is
                            // "BUY".
                            Text(
                                text = if (key.sellItem.typeAction == "BUY") "\u51fa\u552e\u5355\u4ef7" else "\u6c42\u8d2d\u5355\u4ef7",
                                modifier = Modifier.padding(bottom = 2.dp),
                                color = Color(0xFF8D9095),
                                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp, lineHeight = 20.sp)
                            )
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)) {
                                        append("\u00a5")
                                    }
                                    withStyle(SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)) {
                                        // Double.toString of the unit price. A null price shows
                                        // "0.0".
                                        append((key.sellItem?.sellUnitPrice ?: 0.0).toString())
                                    }
                                },
                                modifier = Modifier,
                                color = Color(0xFFFF3D57),
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 20.sp
                                )
                            )
                        }
                    }
                }
                HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
                // Shows the saved total string as entered, or an empty string when it is null.
                InfoRow(
                    if (key.sellItem.typeAction == "BUY") "\u51fa\u552e\u603b\u4ef7" else "\u6c42\u8d2d\u603b\u4ef7",
                    totalAmount.value ?: ""
                )
                HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
                // orEmpty turns a null deposit amount into an empty string.
                InfoRow("\u4fdd\u8bc1\u91d1", key.sellItem.sellerDepositPayableAmount.orEmpty())
                HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
                // Controlled field: TradeInfoInput receives the current text and the user info,
                // and its callback writes edits back into tradeInfo, which also drives the button
                // colour.
                TradeInfoInput(tradeInfo.value, storeUiState.value.userInfo, { tradeInfo.value = it })
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color(0xFFF0F1F2)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Text(
                        text = "\u4ed8\u6b3e\u65b9\u5f0f",
                        color = Color(0xFF8D9095),
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
                    )
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Each option pairs a display label with a code. The code picks only the
                        // icon and the content description, while the label is what gets stored
                        // and compared.
                        for ((label, code) in listOf(
                            "\u5fae\u4fe1" to "WECHAT_PAY",
                            "\u652f\u4ed8\u5b9d" to "ALIPAY",
                            "\u94b1\u5305\u4f59\u989d" to "WALLET"
                        )) {
                            // The selected option gets a dark background and white text; the
                            // others get a light background and primary-coloured text.
                            val selected = label == paymentMethod.value
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color(if (selected) 0xFF11161D else 0xFFF6F7F9))
                                    .clickable { paymentMethod.value = label }
                                    .padding(horizontal = 14.dp, vertical = 8.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(
                                        if (code == "ALIPAY") 2131755048 else if (code == "WECHAT_PAY") 2131755050 else 2131755049
                                    ),
                                    contentDescription = code,
                                    modifier = Modifier.size(16.dp)
                                )
                                HSpacer(2.dp)
                                Text(
                                    text = label,
                                    color = if (selected) Color.White else MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                                )
                            }
                        }
                    }
                    // The wallet's available balance is shown whichever payment option is
                    // selected.
                    Text(
                        text = "\u4f59\u989d\uff1a${storeUiState.value.walletInfo.availableBalance}",
                        modifier = Modifier.padding(top = 10.dp),
                        color = Color(0xFFC0C1C2),
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                    )
                }
                HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                ) {
                    Text(
                        text = if (key.sellItem.typeAction == "BUY") "\u8d2d\u4e70\u89c4\u5219" else "\u51fa\u552e\u89c4\u5219",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    )
                    // Two fixed five-line rule lists, chosen by whether the route's typeAction is
                    // "BUY".
                    val rules = if (key.sellItem.typeAction == "BUY") {
                        listOf(
                            "1\u3001\u9970\u54c1\u4ea4\u6613\u4fdd\u62a4\u65f6\u957f\u4e3a30\u5929\uff0c\u4ea4\u6613\u8ba2\u5355\u6700\u957f\u572830\u5929\u5b8c\u6210",
                            "2\u3001\u4e0b\u5355\u652f\u4ed8\u9970\u54c110%\u4fdd\u8bc1\u91d1",
                            "3\u3001\u4e0b\u5355\u540e\u53cc\u65b9Steam\u76f8\u4e92\u6dfb\u52a0\u597d\u53cb",
                            "4\u3001\u5356\u5bb6\u544a\u77e5\u5546\u54c1\u5df2\u7ecf\u51c6\u5907\u597d\u8ba2\u5355\u786e\u8ba4\u652f\u4ed8\u5c3e\u6b3e",
                            "5\u3001\u652f\u4ed8\u5c3e\u6b3e\u540e\u5356\u5bb6\u901a\u8fc7Steam\u5e73\u53f0\u8d60\u9001\u9970\u54c1"
                        )
                    } else {
                        listOf(
                            "1\u3001\u51fa\u552e\u9700\u652f\u4ed8\u9970\u54c1\u603b\u989d10%\u4fdd\u8bc1\u91d1\uff0c\u51fa\u552e\u5b8c\u6210\u6216\u5931\u8d25\u540e\u8fd4\u8fd8",
                            "2\u3001\u51fa\u552e\u5b8c\u6210\u6216\u5931\u8d25\u540e\u4fdd\u8bc1\u91d1\u8fd4\u8fd8\u81f3\u94b1\u5305\u4f59\u989d",
                            "3\u3001\u4e0b\u5355\u540e\u53cc\u65b9Steam\u76f8\u4e92\u6dfb\u52a0\u597d\u53cb",
                            "4\u3001\u9970\u54c1\u5728Steam\u5185\u8fbe\u5230\u8d60\u9001\u6761\u4ef6\u540e\u518d\u8ba2\u5355",
                            "5\u3001\u4e70\u5bb6\u652f\u4ed8\u5c3e\u6b3e\u540e\u901a\u8fc7Steam\u5e73\u53f0\u8d60\u9001\u5bf9\u65b9\u9970\u54c1"
                        )
                    }
                    for (rule in rules) {
                        Text(
                            text = rule,
                            modifier = Modifier.padding(top = 2.dp),
                            color = Color(0xFFA3AAB3),
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp, lineHeight = 20.sp)
                        )
                    }
                }
                VSpacer(96.dp)
            }
        }
        // Aligned to BottomCenter inside the root Box, so it floats over the scrolling content.
        // navigationBarsPadding keeps it above the system bar.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            val amount = totalAmount.value
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(
                        if (amount != null && amount.length > 0 && tradeInfo.value.length > 0) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            Color(0xFFF3F4F6)
                        }
                    )
                    .debouncedClickable {
                        // Reads every value at click time, including the whole current store UI
                        // state, and hands them to the view model together with the activity.
                        storeViewModel.submitOrder(
                            activity,
                            key.sellItem,
                            totalAmount.value,
                            tradeInfo.value,
                            paymentMethod.value,
                            storeUiState.value
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (key.sellItem.typeAction == "BUY") "\u8d2d\u4e70" else "\u51fa\u552e",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/**
 * A history header with a clear icon, then the saved keywords as chips in a FlowRow that wraps
 * onto new lines when a row fills up.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun searchHistorySection(
    history: List<String>,
    onIgnoreHistory: () -> Unit,
    onHistoryClick: (String) -> Unit
) {
    Column {
        VSpacer(6.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u641c\u7d22\u5386\u53f2",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp)
            )
            // Tapping the icon calls onIgnoreHistory through a debounced click, so rapid taps fire
            // it once.
            Image(
                painter = painterResource(2131755027),
                contentDescription = "history",
                modifier = Modifier
                    .size(24.dp)
                    .debouncedClickable { onIgnoreHistory() }
            )
        }
        VSpacer(6.dp)
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip passes its own keyword to onHistoryClick.
            history.forEach { keyword ->
                Text(
                    text = keyword,
                    modifier = Modifier
                        .background(Color(0xFFF6F7F9), RoundedCornerShape(4.dp))
                        .clickable { onHistoryClick(keyword) }
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Search page. The route argument decides which view model runs the query, and each view model's
 * own state holds its results. View models come from the default owner here rather than an
 * explicit activity. The saved history appears between the title bar and the results only while
 * all four result lists are empty.
 */
@Composable
fun SearchScreen(key: SearchRoute) {
    val listState = rememberLazyListState()
    val homeViewModel = hiltViewModel<HomeViewModel>()
    val storeViewModel = hiltViewModel<StoreViewModel>()
    val buyViewModel = hiltViewModel<BuyViewModel>()
    val cdKeyViewModel = hiltViewModel<CDKeyViewModel>()
    // The data state supplies the current game item. Its gameId is used only for the "BUYING"
    // search, and a missing item becomes an empty id.
    val state = LocalDataState.current
    val homeUiState = homeViewModel.uiState.collectAsStateWithLifecycle()
    val storeUiState = storeViewModel.uiState.collectAsStateWithLifecycle()
    val cdKeyUiState = cdKeyViewModel.uiState.collectAsStateWithLifecycle()
    val buyUiState = buyViewModel.uiState.collectAsStateWithLifecycle()
    // TextFieldValue.Saver keeps both the text and the selection across configuration changes.
    val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    // Loads the saved history once when the screen is first composed.
    LaunchedEffect(Unit) {
        homeViewModel.loadSearchHistory()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        TopBar {
            SearchTitleBar(
                onSearch = { keyword ->
                    // The route's keyword picks which list is searched, as searchResultItems shows it.
                    when (key.arg) {
                        "KEY", "KEY_PUSH" -> cdKeyViewModel.searchCDKey(keyword)
                        "SELL" -> storeViewModel.getPageSellItemOfSelf(keyword)
                        "BUYING" -> buyViewModel.getBuyingJewelry(state.gameItem?.gameId ?: "", keyword = keyword)
                        else -> homeViewModel.search(keyword)
                    }
                },
                textState = textState.value,
                onTextStateChange = { textState.value = it }
            )
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFFAFAFA))
        // history is shown only while there are no search results
        if (homeUiState.value.searchHistoryKeywords.isNotEmpty() &&
            homeUiState.value.searchResultResult.isEmpty() &&
            storeUiState.value.sellProduct.isEmpty() &&
            buyUiState.value.buyingData.isEmpty() &&
            cdKeyUiState.value.cdKeySearchProduct.isEmpty()
        ) {
            // Tapping a history chip only fills the field and does not search. TextFieldValue(it)
            // puts the cursor at position 0, at the start of the text.
            searchHistorySection(
                homeUiState.value.searchHistoryKeywords,
                { homeViewModel.clearSearchHistory() },
                { textState.value = TextFieldValue(it) }
            )
        }
        // weight(1f) gives the list all height below the title bar and the optional history. The
        // results themselves come from searchResultItems, which receives the route and all four UI
        // states.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFFFFFFF),
                            Color(0xFFF2F3F5),
                            Color(0xFFF2F3F5),
                            Color(0xFFF2F3F5),
                            Color(0xFFF2F3F5)
                        )
                    )
                )
                .padding(horizontal = 14.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            searchResultItems(
                key,
                storeUiState.value,
                buyUiState.value,
                cdKeyUiState.value,
                homeUiState.value
            )
        }
    }
}

/**
 * Stateless search bar: the caller owns the text and gets every edit through onTextStateChange.
 * Both the keyboard's search action and the trailing search text call onSearch with the current
 * text and then hide the keyboard. An empty query is passed on as-is.
 */
@Composable
fun SearchTitleBar(
    onSearch: (String) -> Unit,
    textState: TextFieldValue,
    onTextStateChange: (TextFieldValue) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Requests focus once on entry, and only when the field is empty. Text restored after
    // recreation therefore does not take focus automatically.
    LaunchedEffect(Unit) {
        if (textState.text.isEmpty()) {
            focusRequester.requestFocus()
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button delegates to HomeNavAction(23).
        IconButton(onClick = HomeNavAction(23)::invoke) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The focusRequester modifier ties this field to the requester used on entry and after
        // clearing. ImeAction.Search makes the keyboard show a search key, which is handled by
        // onSearch below.
        BasicTextField(
            value = textState,
            onValueChange = { onTextStateChange(it) },
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFF6F6F6), RoundedCornerShape(20.dp))
                .focusRequester(focusRequester),
            textStyle = TextStyle(color = Color(0xFF060606), fontSize = 14.sp, lineHeight = 20.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSearch(textState.text)
                keyboardController?.hide()
            }),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        innerTextField()
                    }
                    // The clear icon appears only while there is text. Tapping it resets to an
                    // empty TextFieldValue and puts focus back on the field.
                    if (textState.text.isNotEmpty()) {
                        Icon(
                            Icons.Filled.Clear,
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable {
                                    onTextStateChange(TextFieldValue())
                                    focusRequester.requestFocus()
                                }
                        )
                    }
                }
            }
        )
        // fillMaxHeight makes the whole 53dp bar height tappable. A null indication removes the
        // press ripple.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(interactionSource = null, indication = null) {
                    onSearch(textState.text)
                    keyboardController?.hide()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(15.dp))
            Text(
                text = "\u641c\u7d22",
                color = if (textState.text.length > 0) MaterialTheme.colorScheme.primary else Color(0xFF888888),
                fontSize = 13.sp,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
}
