/*
 * Compose pieces for the trading pages: a bottom sheet that shows a sell or buy agreement in an
 * embedded WebView and only enables its agree button after a five-second countdown, a three-column
 * game picker, a top tab bar whose labels follow a pager's scroll position and which also shows
 * the chosen game, and a scrollable message sheet with one close button. The agreement sheet keeps
 * a single WebView for its whole stay in composition. It feeds that view's page events into
 * Compose state, which drives a progress bar and the page's visibility, and it ties the view's
 * pause, resume and destroy calls to the lifecycle and to disposal. Non-http links and downloads
 * leave the WebView as ACTION_VIEW intents for other apps. The tab bar reads and seeds the shared
 * game list and selected game held in LocalDataState.
 */
package com.peldeto.stm.ui.page.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.WindowManager
import android.webkit.DownloadListener
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.app.R
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.LocalDataState
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

/**
 * Agreement sheet at 90% of screen height; type "PUSH" picks the sell title and any other value,
 * null included, picks the buy title. onAgree can only fire once the countdown has reached zero,
 * while onCancel works at any time.
 */
@Composable
fun BusinessProtocolBottomSheet(
    type: String? = null,
    url: String,
    onAgree: () -> Unit,
    onCancel: () -> Unit
) {
    // 倒计时结束前不可同意
    var countdown by rememberSaveable { mutableIntStateOf(5) }
    // Derived on every recomposition, so the button turns active in the same frame that countdown
    // drops to 0.
    val canAgree = countdown <= 0
    // Screen height in dp; for example, 800 dp gives a 720 dp sheet.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition's context is not a ComponentActivity.
    // The activity is needed for the window calls and for starting intents.
    val activity = context as ComponentActivity
    // Runs once per entry into composition. Because countdown is saved with rememberSaveable, a
    // recreated sheet resumes from the saved value: if 3 was saved, three more one-second ticks
    // follow. The loop stops at 0 and never goes negative.
    LaunchedEffect(Unit) {
        while (countdown > 0) {
            delay(1000)
            countdown--
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((screenHeight * 0.9f).dp)
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (type == "PUSH") "出售协议" else "求购协议",
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F1F2))
        // weight(1f) gives the web area all the height left between the title and the button row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // 保留并复用网页加载状态
            var showErrorPage by rememberSaveable { mutableStateOf(false) }
            // These four use plain remember, so they reset on configuration change, while
            // showErrorPage and pageReady are restored from saved state.
            var isLoading by remember { mutableStateOf(false) }
            var webTitle by remember { mutableStateOf("") }
            // Holds a fraction from 0 to 1 set by onProgressChanged; starting at 0 keeps the bar
            // visible until loading reports 100.
            var progress by remember { mutableFloatStateOf(0f) }
            var currentUrl by remember { mutableStateOf("") }
            // Gates the WebView's alpha, so a page stays nearly invisible until onPageFinished has
            // fired for it.
            var pageReady by rememberSaveable { mutableStateOf(false) }
            // Built once and kept by remember, then handed to AndroidView's factory, so
            // recomposition reuses the same view and its loaded page. It is destroyed only in the
            // DisposableEffect below.
            val webViewRef = remember {
                WebView(context).apply {
                    settings.apply {
                        // JavaScript, DOM storage, databases, multiple windows and script-opened
                        // windows are all turned on for the agreement page.
                        javaScriptEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        defaultFontSize = 14
                        cacheMode = WebSettings.LOAD_DEFAULT
                        domStorageEnabled = true
                        javaScriptCanOpenWindowsAutomatically = true
                        setSupportMultipleWindows(true)
                        allowFileAccess = true
                        databaseEnabled = true
                        setGeolocationEnabled(true)
                        // A fixed mobile Chrome user agent replaces the WebView default for every
                        // request.
                        userAgentString =
                            "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.104 Mobile Safari/537.36"
                        // Compatibility mode lets the WebView decide case by case whether insecure
                        // subresources load on a secure page.
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        offscreenPreRaster = true
                    }
                    // Transparent background, so the sheet's white shows through before the page
                    // paints.
                    setBackgroundColor(0x00000000)
                    // 初始化 Cookie
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // Third-party cookies are accepted for this WebView only; the global accept
                    // flag is set just above it.
                    cookieManager.setAcceptThirdPartyCookies(this, true)
                    // Downloads never run inside the WebView; ExternalDownloadListener passes them
                    // to another app.
                    setDownloadListener(ExternalDownloadListener(activity))
                    // Clearing the cache with true also removes disk files. Clearing history means
                    // canGoBack starts false for this sheet.
                    clearCache(true)
                    clearHistory()
                    // When the page takes focus, the window switches to adjust-resize, so the soft
                    // keyboard shrinks the layout instead of covering form fields.
                    setOnFocusChangeListener { _, hasFocus -> if (hasFocus) activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) }
                }
            }
            // Runs once per entry into composition and sets the activity window's background to
            // white.
            LaunchedEffect(Unit) {
                activity.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.WHITE))
            }
            // Re-runs whenever url changes. pageReady is reset first, so the old page is hidden
            // until the new one finishes. An empty url stops any load instead of loading a blank
            // address.
            LaunchedEffect(url) {
                currentUrl = url
                pageReady = false
                webViewRef.apply {
                    if (currentUrl.isEmpty()) stopLoading() else loadUrl(currentUrl)
                }
            }
            // 返回时优先网页回退
            val onBack: () -> Unit = {
                if (webViewRef.canGoBack()) {
                    webViewRef.goBack()
                } else {
                    isLoading = false
                }
            }
            // 进度条
            if (progress < 1f) {
                // Shown only while progress is below 1. A report of 100 becomes exactly 1f and
                // removes the bar, which stays hidden until a new load reports less than 100.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                    strokeCap = ProgressIndicatorDefaults.LinearStrokeCap
                )
            }
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The near-zero alpha keeps the view laid out and drawing while it loads, unlike
                // removing it, and it switches to fully opaque once pageReady is set.
                AndroidView(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (pageReady) 1f else 0.001f),
                    factory = { webViewRef },
                    update = { webView ->
                        webView.apply {
                            // update runs after the factory and again on later recompositions, and
                            // each run installs new client objects. These capture the state
                            // variables above, so page events write straight into Compose state.
                            webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    request: WebResourceRequest
                                ): Boolean {
                                    // The result of handleUrlLoading decides the outcome: false
                                    // lets the WebView load the link itself, and true means
                                    // another app took it.
                                    return handleUrlLoading(
                                        activity,
                                        request.url.toString()
                                    )
                                }

                                override fun onPageStarted(
                                    view: WebView?,
                                    url: String?,
                                    favicon: Bitmap?
                                ) {
                                    // Any new page start clears a previous error flag and marks
                                    // loading.
                                    isLoading = true
                                    showErrorPage = false // 重置错误页面
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    isLoading = false
                                    // Reveals the WebView by lifting its alpha to 1.
                                    pageReady = true
                                }

                                override fun onReceivedError(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                    error: WebResourceError?
                                ) {
                                    // Only failures of the main document count; a broken image or
                                    // script on the page does not set the error flag.
                                    if (request?.isForMainFrame == true) {
                                        isLoading = false
                                        showErrorPage = true
                                    }
                                }

                                override fun onReceivedSslError(
                                    view: WebView?,
                                    handler: SslErrorHandler,
                                    error: SslError?
                                ) {
                                    // Any certificate error cancels that load, and the page never
                                    // appears with the error bypassed.
                                    handler.cancel()
                                }
                            }
                            webChromeClient = object : WebChromeClient() {
                                override fun onProgressChanged(view: WebView, newProgress: Int) {
                                    // Converts the 0–100 value to a fraction; 45 becomes 0.45 for
                                    // the progress bar.
                                    progress = newProgress / 100f
                                }

                                override fun onReceivedTitle(view: WebView, title: String) {
                                    webTitle = title
                                }
                            }
                        }
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            DisposableEffect(Unit) {
                onDispose {
                    // Ends the remembered WebView together with this composable; nothing uses
                    // webViewRef after disposal.
                    webViewRef.destroy()
                }
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the owner and the view, so a new lifecycle owner removes the old observer
            // and registers a fresh one.
            DisposableEffect(lifecycleOwner, webViewRef) {
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        // Resume and pause are forwarded so the page's timers and media follow the
                        // host lifecycle; all other events are ignored.
                        Lifecycle.Event.ON_RESUME -> webViewRef.onResume()
                        Lifecycle.Event.ON_PAUSE -> webViewRef.onPause()
                        else -> Unit
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }

        // Agree has weight 1 and cancel 0.44, so agree takes about 69% (1/1.44) of the width left
        // after the 10 dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Until canAgree, the button is grey and taps reach the debounced handler but do
            // nothing.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        if (canAgree) MaterialTheme.colorScheme.primary else Color(
                            0xFFF3F4F6
                        )
                    )
                    .debouncedClickable { if (canAgree) onAgree() },
                contentAlignment = Alignment.Center
            ) {
                // The label carries the remaining seconds, for example "(3s)", until the countdown
                // reaches zero.
                Text(
                    text = if (canAgree) "同意并支付" else "同意并支付(${countdown}s)",
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal),
                    color = Color.White,
                )
            }
            val buttonWeight = 0.44f
            // Cancel is never gated by the countdown.
            Box(
                modifier = Modifier
                    .weight(buttonWeight)
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFF3F4F6))
                    .debouncedClickable(onClick = {
                        onCancel()
                    }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "取消",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
            }
        }
    }
}

/**
 * Lays games out as equal-width cards, three per row, under a centred title. The card whose gameId
 * equals type shows its name in bold, and tapping a card passes that game to onGameSelect. An
 * empty list shows only the title.
 */
@Composable
fun GameSelectionList(
    type: String?,
    games: List<JewelryGameVO>,
    onGameSelect: (JewelryGameVO) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {

        Text(
            "游戏选择",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 12.dp)
        )
        // 每行三个游戏
        val rows = games.chunked(3)

        // chunked(3) splits the list in order; for example, 7 games become rows of 3, 3 and 1.
        rows.forEach { rowGames ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp) // 列间水平间距
            ) {
                // type is compared with gameId, so a null type marks no card unless a gameId is
                // also null.
                rowGames.forEach { game ->
                    val isSelected = type == game.gameId
                    // weight(1f) gives each card one third of the row once the spacers below fill
                    // the gaps.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .debouncedClickable { onGameSelect(game) },
                        colors = CardDefaults.cardColors(
                            containerColor = Color(0xFFF6F7F9)
                        ),
                        shape = RoundedCornerShape(10.dp),
                    ) {
                        Row(
                            modifier = Modifier.padding(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Surface(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(RoundedCornerShape(4.dp)),
                                color = Color.Transparent // 透明背景
                            ) {
                                AppAsyncImageWithState(
                                    model = game.gameIconUrl,
                                    contentDescription = game.gameName,
                                    mode = AppImageScaleMode.FillBounds,
                                    modifier = Modifier.background(MaterialTheme.colorScheme.surfaceVariant),
                                )

                            }
                            // A null name shows as empty text, and the name takes the space
                            // between the icon and the arrow tab.
                            Text(
                                text = game.gameName.orEmpty(),
                                color = MaterialTheme.colorScheme.background,
                                style = MaterialTheme.typography.titleLarge.copy(
                                    fontSize = 10.sp,
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(horizontal = 4.dp)
                                    .align(Alignment.CenterVertically),
                            )
                            // A small 8×12 dp tab rounded on its right side, pinned to the card's
                            // top edge, carrying the arrow icon.
                            Box(
                                modifier = Modifier
                                    .size(width = 8.dp, height = 12.dp)
                                    .background(
                                        color = Color(0xFFF4A906),
                                        shape = RoundedCornerShape(
                                            topEnd = 6.dp,
                                            bottomEnd = 6.dp,
                                            topStart = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    ).align(Alignment.Top),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow),
                                    tint = Color(0xFFFFFFFF),
                                    modifier = Modifier.size(8.dp),
                                    contentDescription = "menu"
                                )
                            }
                        }

                    }
                }
                // Pads short rows with weighted spacers; a last row of 1 game gets 2 spacers, so
                // its card keeps the same one-third width as the cards above.
                repeat(3 - rowGames.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

// 顶部标签栏与当前游戏入口
@Composable
fun GlobalTopTabBar(
    tabs: List<String>,
    pagerState: PagerState,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onTabLongClick: (JewelryGameVO?) -> Unit,
    tabNoticeCount: (Int) -> Int = { 0 },
) {
    // Reads the shared state, and the effect below writes back into it.
    val localState = LocalDataState.current
    // Recomputed only when the shared list changes; a null list becomes empty.
    val games = remember(localState.jewelryGame) { localState.jewelryGame ?: emptyList() }
    // Falls back to the first game when none is selected, and to null when there are no games.
    val initGame = localState.gameItem ?: games.firstOrNull()
    // When the list changes, it is written back as a mutable copy, and if no game is selected yet
    // the first game becomes the selection. A copy equal in content does not restart the effect.
    LaunchedEffect(localState.jewelryGame) {
        localState.jewelryGame = games.toMutableList()
        if (localState.gameItem == null) {
            localState.gameItem = games.firstOrNull()
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The value is really closeness to the pager position: 1 on the current page and 0 at
            // one page or more away. With currentPage 0 and offset 0.3, tab 0 gets 0.7 and tab 1
            // gets 0.3.
            tabs.forEachIndexed { index, item ->
                val distanceFromSelected =
                    (1f - (pagerState.currentPage + pagerState.currentPageOffsetFraction - index).absoluteValue).coerceIn(0f, 1f)
                // The colour blends from grey to the primary colour by that closeness.
                val textColor = lerp(Color(0xFFCACED5), MaterialTheme.colorScheme.primary, distanceFromSelected)
                // Size runs from 16 sp to 18 sp; a closeness of 0.3 gives 16.6 sp.
                val fontSize = (2f * distanceFromSelected + 16f).sp
                val noticeCount = tabNoticeCount(index)
                Box(
                    modifier = Modifier.debouncedClickable { onTabClick(index) },
                ) {
                    // The image behind the label fades in with closeness, so it is fully shown
                    // only on the settled selected tab.
                    Image(
                        painter = painterResource(2131755069),
                        contentDescription = null,
                        alpha = distanceFromSelected,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                    // Bold needs a closeness above 0.55. Mid-swipe, at an offset of 0.45, tab 0 is
                    // at exactly 0.55 and stays normal weight.
                    Text(
                        item,
                        color = textColor,
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = fontSize, fontWeight = if (distanceFromSelected > 0.55f) FontWeight.Bold else FontWeight.Normal),
                        modifier = Modifier.align(Alignment.Center)
                    )
                    // The badge appears only for counts above zero; the default callback returns 0
                    // for every tab.
                    if (noticeCount > 0) {
                        Badge(
                            modifier = Modifier
                                .offset(x = 5.dp, y = (-2).dp)
                                .align(Alignment.TopEnd)
                        ) {
                            Text("$noticeCount")
                        }
                    }
                }
            }
        }
        // A plain tap on the game entry calls onTabLongClick with the shown game, which is null
        // when there are no games.
        Row(
            modifier = Modifier.debouncedClickable(onClick = { onTabLongClick(initGame) }),
        ) {
            AppAsyncImageWithState(
                model = initGame?.gameIconUrl,
                contentDescription = initGame?.gameName,
                modifier = Modifier.size(24.dp).clip(RoundedCornerShape(4.dp)),
                mode = AppImageScaleMode.FillBounds,
                crossfade = true,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "menu",
                modifier = Modifier
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Sheet at 40% of screen height with a title, a scrolling message and one close button that calls
 * onCancel.
 */
@Composable
fun MessageDialog(
    title: String,
    message: String,
    onCancel: () -> Unit,
){
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((screenHeight * 0.4f).dp)
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F1F2))
        // weight comes before verticalScroll, so a long message scrolls inside the space left
        // between the divider and the button row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 14.dp)
        ) {
            Text(
                message,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 12.sp, lineHeight = 16.sp),
                color = Color(0xFF8D9095)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            val buttonWeight = 0.44f
            // As the only weighted child in a full-width row, the button takes all the remaining
            // width whatever its weight value.
            Box(
                modifier = Modifier
                    .weight(buttonWeight)
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFF3F4F6))
                    .debouncedClickable(onClick = {
                        onCancel()
                    }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "关闭",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
            }
        }
    }
}

// Non-web schemes open in another app, as BrowserWebViewClient.handleUrl does; true means the
// WebView does not load the URL itself.
private fun handleUrlLoading(activity: ComponentActivity, url: String): Boolean {
    // http and https links stay in the WebView (false). Any other scheme, for example mailto:, is
    // offered to other apps.
    if (url.startsWith("http://") || url.startsWith("https://")) return false
    return try {
        // Uri.parse keeps the raw link, and the chooser is left to the system's ACTION_VIEW
        // resolution.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        // With no app to handle the link, false lets the WebView try to load it itself.
        false
    }
}

// Downloads are handed to another app through a VIEW intent on the file URL.
private class ExternalDownloadListener(val activity: ComponentActivity) : DownloadListener {
    /**
     * Only the URL is used; user agent, content disposition, MIME type and length are ignored. If
     * no app can open the URL, the ActivityNotFoundException is caught and the download is dropped
     * without any message.
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
