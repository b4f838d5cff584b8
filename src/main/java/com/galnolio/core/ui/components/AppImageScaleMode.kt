/*
 * Maps each scale mode to the Compose ContentScale of the same name, so callers pick a mode and
 * read its contentScale.
 */
package com.galnolio.core.ui.components

import androidx.compose.ui.layout.ContentScale

/**
 * 图片缩放模式，对应 Compose 的 ContentScale
 */
enum class AppImageScaleMode(val contentScale: ContentScale) {
    Crop(ContentScale.Crop),
    Fit(ContentScale.Fit),
    FillBounds(ContentScale.FillBounds),
    FillWidth(ContentScale.FillWidth),
    FillHeight(ContentScale.FillHeight),
    Inside(ContentScale.Inside),
    None(ContentScale.None)
}
