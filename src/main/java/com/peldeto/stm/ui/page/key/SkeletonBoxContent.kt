/*
 * Draws a thin progress bar inside a BoxWithConstraints. The track, fill and dot are stacked in
 * that order, so the white fill paints over the translucent track and the dot paints over both.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 进度条内容：半透明轨道、按进度填充的条和跟随进度的圆点。
 */
@Composable
fun BoxWithConstraintsScope.SkeletonBoxContent(
    fraction: Float,
) {
    // Clamping keeps the fill width and the dot offset inside the bar, for example 1.3 becomes 1
    // and -0.2 becomes 0. The dot is offset by maxWidth times progress minus 4dp, half its 8dp
    // size, so its center sits on the progress point. With a 200dp width at 0.5 the offset is 96dp
    // and the dot spans 96 to 104dp, centered on 100dp.
    val progress = fraction.coerceIn(0f, 1f)
    // 轨道
    Box(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .fillMaxWidth(1f)
            .height(2.dp)
            .background(Color(0x52FFFFFF), RoundedCornerShape(999.dp))
    )
    // 填充条
    Box(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .fillMaxWidth(progress)
            .height(2.dp)
            .background(Color.White, RoundedCornerShape(999.dp))
    )
    // 圆点，中心对齐到进度位置
    Box(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .offset(x = maxWidth * progress - 4.dp)
            .size(8.dp)
            .background(Color.White, CircleShape)
    )
}
