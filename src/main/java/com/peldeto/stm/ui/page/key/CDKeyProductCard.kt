/*
 * Compose parts for CD-key pages: seller cards, a payment-option chooser, the game list entry, and
 * a media viewer for images and videos. Images load through AppAsyncImageWithState. A video gets
 * its own ExoPlayer, created per URL and released when the composable leaves or the URL changes. A
 * player listener, a progress poller and a hide timer feed a few remembered states, and the
 * overlay controls, seek bar and fullscreen dialog read and write those same states. Fullscreen
 * shows the player in a second PlayerView inside a dialog and changes the activity's requested
 * orientation and window insets, which are restored on exit or disposal.
 */
@file:JvmName("CDKeyProductCardKt")

package com.peldeto.stm.ui.page.key

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.border
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import android.app.Activity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.galnolio.core.ui.components.AppAsyncImageWithState
import com.galnolio.core.ui.components.AppImageScaleMode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CDKeySellItem

/**
 * 在售 CDKey 卡片：卖家头像昵称、对应版本、售卖价
 */
@Composable
fun SellItemCard(item: CDKeySellItem, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a border or click added by the caller wraps the white
    // background and padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AvatarImage(item.avatarUrl, 24.dp, null)
            // weight(1f) lets the nickname take the spare width, which pushes the price to the
            // right edge.
            Text(
                item.nickname ?: "",
                modifier = Modifier.padding(start = 8.dp).weight(1f),
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
            // The ¥ sign is drawn at 10sp and the amount at 16sp, both bold; a null amount leaves
            // only the sign.
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold)) { append("¥") }
                    withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)) { append(item.sellTotalAmount ?: "") }
                },
                color = MaterialTheme.colorScheme.primary
            )
        }
        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "对应版本",
                color = Color(0xFF8D9095),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
            )
            HSpacer(8.dp)
            Text(
                item.cdkeyVersion ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
            )
        }
    }
}

/**
 * 支付方式：options 为 (文案, 支付方式) 列表，selected 为选中的支付方式
 */
@Composable
fun PaymentMethodList(
    title: String,
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            title,
            color = Color(0xFF8D9095),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
        )
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Selection is by code, not by index: a chip is highlighted when its code equals
            // selected. For example, with ALIPAY and WALLET offered and WALLET selected, the
            // second chip is dark, and tapping the first calls onSelect("ALIPAY").
            options.forEachIndexed { index, (label, code) ->
                val isSelected = code == selected
                // The lambda given to IndexSelectAction casts its argument to Int and uses it as
                // the index into options to find the code for onSelect.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color(if (isSelected) 0xFF11161D else 0xFFF6F7F9))
                        .debouncedClickable(onClick = { IndexSelectAction(index, 0) { i -> onSelect(options[i as Int].second) }.invoke() })
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only ALIPAY and WALLET get a 16dp icon before the label; any other code
                    // shows the label alone.
                    if (code == "ALIPAY" || code == "WALLET") {
                        Image(
                            painter = painterResource(if (code == "ALIPAY") 2131755048 else 2131755049),
                            contentDescription = code,
                            modifier = Modifier.size(16.dp)
                        )
                        HSpacer(2.dp)
                    }
                    Text(
                        text = label,
                        color = if (isSelected) Color.White else MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                    )
                }
            }
        }
    }
}

/**
 * 选择游戏列表项：点击进入发布页（PUSH）
 */
@Composable
fun CDKeyListItem(cdKeyProduct: CDKeyProductItem) {
    // copy leaves the caller's item untouched and only forces type to PUSH for the card.
    CDKeyProductCard(item = cdKeyProduct.copy(type = "PUSH"))
}

/**
 * 商品媒体：图片直接显示，视频用 ExoPlayer 播放（点击显示控制条，播放中 2.2 秒后隐藏）
 */
@Composable
fun MediaAssetContent(content: MediaAssetUi, modifier: Modifier = Modifier) {
    // The branch is on the asset type alone, and the URL goes unchanged to either the image loader
    // or the player.
    when (content.type) {
        MediaAssetType.IMAGE -> AppAsyncImageWithState(
            model = content.url,
            contentDescription = null,
            modifier = modifier,
            mode = AppImageScaleMode.FillWidth
        )
        MediaAssetType.VIDEO -> VideoContent(content, modifier)
    }
}

/**
 * Plays one URL in an inline PlayerView with overlay controls and can move playback into a
 * fullscreen dialog that uses the same ExoPlayer.
 */
@Composable
private fun VideoContent(content: MediaAssetUi, modifier: Modifier) {
    val context = LocalContext.current
    // Keyed on the URL, so a new URL builds and prepares a new player, and the DisposableEffect
    // keyed on the player releases the old one.
    val exoPlayer = remember(content.url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(content.url))
            prepare()
        }
    }
    // These states are shared by the player listener, the progress poller, the hide timer and the
    // overlay below.
    val isPlaying = remember { mutableStateOf(false) }
    val controlsVisible = remember { mutableStateOf(true) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val embeddedView = remember { mutableStateOf<PlayerView?>(null) }
    val fullscreenView = remember { mutableStateOf<PlayerView?>(null) }
    val isFullScreen = remember { mutableStateOf(false) }
    // The composition's context is cast directly to Activity, since orientation and window insets
    // are set through it.
    val activity = context as Activity
    // Remembered at first composition, so it holds the orientation from before fullscreen was ever
    // entered.
    val previousOrientation = remember { activity.requestedOrientation }
    val insetsController = remember { WindowCompat.getInsetsController(activity.window, activity.window.decorView) }
    // Leaving the page while in fullscreen restores the orientation and the system bars.
    DisposableEffect(Unit) { OrientationRestoreEffect(activity, previousOrientation, insetsController, isFullScreen) }
    // The flag flips first, and the branch then tests the new value.
    val toggleFullScreen = {
        isFullScreen.value = !isFullScreen.value
        if (isFullScreen.value) {
            // Entering fullscreen sets requested orientation 6 and hides insets of types 519;
            // leaving shows the same types again.
            activity.requestedOrientation = 6
            insetsController.hide(519)
        } else {
            // A saved orientation of -1 is restored as 1; any other saved value is restored as it
            // was.
            activity.requestedOrientation = if (previousOrientation == -1) 1 else previousOrientation
            insetsController.show(519)
        }
    }

    // Listener registration and release share one effect, so the listener is removed before the
    // player is released, whether the page is left or a new player replaces this one.
    DisposableEffect(exoPlayer) {
        val listener = PlayerEventListener(positionMs, durationMs, isPlaying, controlsVisible, exoPlayer)
        exoPlayer.addListener(listener)
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }
    // Polling restarts only when the player instance changes.
    LaunchedEffect(exoPlayer) { pollPlayerProgress(exoPlayer, durationMs, positionMs) }
    // Keyed on both values, so each change of either cancels and restarts the timer; showing the
    // controls again or pausing starts it afresh.
    LaunchedEffect(controlsVisible.value, isPlaying.value) { hideControlsAfterDelay(controlsVisible, isPlaying) }

    Box(modifier = modifier.background(Color.Black)) {
        // The embedded view is built with true and the fullscreen one with false. Each update
        // calls the factory with 1 and then passes the fullscreen flag, the player and both stored
        // views to syncPlayerView.
        AndroidView(
            factory = { PlayerViewFactory(true, embeddedView, fullscreenView, 0)(it) as PlayerView },
            update = {
                PlayerViewFactory(true, embeddedView, fullscreenView, 1)(it)
                syncPlayerView(isFullScreen, fullscreenView, exoPlayer, embeddedView)
            },
            modifier = Modifier.fillMaxSize().debouncedClickable { controlsVisible.value = true }
        )
        // The play/pause label, seek bar and fullscreen button exist only while the controls are
        // visible; a tap anywhere on the video makes them visible.
        if (controlsVisible.value) {
            Text(
                if (isPlaying.value) "暂停" else "播放",
                modifier = Modifier
                    .align(Alignment.Center)
                    .debouncedClickable { PlayerToggleAction(exoPlayer, controlsVisible, 1).invoke() },
                color = Color.White
            )
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(16.dp)
                    .padding(horizontal = 12.dp)
                    // A tap on the bar seeks to that fraction of the duration.
                    .pointerInput(exoPlayer) {
                        detectTapGestures { offset ->
                            val duration = durationMs.longValue
                            // Padding is applied before pointerInput, so size.width is the bar's
                            // inner width and offset.x is measured from its padded start. For
                            // example, a 60000 ms clip, a 300 px bar and a tap at x=75 seek to
                            // 15000 ms. coerceIn keeps the result within 0..duration, and a zero
                            // duration or width ignores the tap.
                            if (duration > 0 && size.width > 0) {
                                exoPlayer.seekTo((duration * (offset.x / size.width)).toLong().coerceIn(0L, duration))
                            }
                        }
                    }
            ) {
                val duration = durationMs.longValue
                // The progress fraction is position over duration; for example, 15000 over 60000
                // gives 0.25. Until the duration is known the fraction stays 0, so there is no
                // division by zero.
                SkeletonBoxContent(if (duration > 0) positionMs.longValue.toFloat() / duration else 0f)
            }
            Text(
                "全屏",
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).debouncedClickable(onClick = toggleFullScreen),
                color = Color.White
            )
        }
    }
    if (isFullScreen.value) {
        // The dialog exists only while fullscreen. Its dismiss request uses the same toggle, so
        // back restores the orientation and insets, and usePlatformDefaultWidth = false lets it
        // span the full screen width.
        Dialog(onDismissRequest = toggleFullScreen, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                AndroidView(
                    factory = { PlayerViewFactory(false, embeddedView, fullscreenView, 0)(it) as PlayerView },
                    update = {
                        PlayerViewFactory(false, embeddedView, fullscreenView, 1)(it)
                        syncPlayerView(isFullScreen, fullscreenView, exoPlayer, embeddedView)
                    },
                    modifier = Modifier.fillMaxSize()
                )
                Text(
                    "退出全屏",
                    modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).debouncedClickable(onClick = toggleFullScreen),
                    color = Color.White
                )
            }
        }
    }
}

/**
 * 供播放器监听写入布尔状态
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * 媒体缩略图，选中时加边框
 */
@Composable
fun MediaThumbnail(item: MediaAssetUi, selected: Boolean, onClick: () -> Unit) {
    // The border is always 2dp and only turns transparent when not selected, so selecting never
    // shifts the thumbnail's layout.
    Box(
        modifier = Modifier
            .size(96.dp, 54.dp)
            .border(2.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, RoundedCornerShape(4.dp))
            .debouncedClickable(onClick = onClick)
    ) {
        AppAsyncImageWithState(
            model = item.thumbnail,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // Video assets get a ▶ mark over their thumbnail image.
        if (item.type == MediaAssetType.VIDEO) {
            Text("▶", modifier = Modifier.align(Alignment.Center), color = Color.White)
        }
    }
}
