/*
 * Serves as both the factory and the update callback for a PlayerView hosted from Compose. With
 * type 0 the argument must be a Context; a full-size view is built, configured and returned. Any
 * other type expects an existing PlayerView and returns Unit. Both paths store the view in the
 * primary or secondary state according to isPrimary, so that state always holds the latest view.
 */
package com.peldeto.stm.ui.page.key

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

/**
 * 播放器视图回调：[type] 为 0 时根据 Context 创建并初始化视图，其他值时更新已有视图；
 * 两种情况都会把视图保存到主/副状态中。
 */
class PlayerViewFactory(
    private val isPrimary: Boolean,
    private val primaryPlayerView: MutableState<PlayerView?>,
    private val secondaryPlayerView: MutableState<PlayerView?>,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val context = value as Context
                val view = PlayerView(context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Hides the playback controls so nothing is drawn over the video.
                view.setUseController(false)
                // 缩放模式：主视图 0（适应），副视图 4（放大裁剪）
                view.setResizeMode(if (isPrimary) 0 else 4)
                // Keeps the last shown frame visible when the player is reset.
                view.setKeepContentOnPlayerReset(true)
                // 仅在播放时显示缓冲指示
                view.setShowBuffering(1)
                // The shutter shown before the first frame is transparent rather than opaque.
                view.setShutterBackgroundColor(Color.TRANSPARENT)
                if (isPrimary) {
                    primaryPlayerView.value = view
                } else {
                    secondaryPlayerView.value = view
                }
                return view
            }
            else -> {
                val view = value as PlayerView
                if (isPrimary) {
                    primaryPlayerView.value = view
                } else {
                    secondaryPlayerView.value = view
                }
                // Reapplied on update so a reused view still gets the resize mode for its
                // isPrimary role.
                view.setResizeMode(if (isPrimary) 0 else 4)
                return Unit
            }
        }
    }
}
