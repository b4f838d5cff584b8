/*
 * Image composables built on Coil, all feeding their model through rememberImageRequest, which
 * wraps non-null models in an ImageRequest with optional crossfade. AppAsyncImage draws drawable
 * resources for the placeholder, error and fallback states, while AppAsyncImageWithState lets
 * callers compose their own loading, error and success slots. AvatarImage clips either the image
 * or an initial letter to a circle. In every entry point a non-null mode supplies the content
 * scale, ignoring the contentScale argument.
 */
package com.galnolio.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * 项目统一的图片显示入口。
 */
@Composable
fun AppAsyncImage(
    model: Any?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    mode: AppImageScaleMode? = null,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
    filterQuality: FilterQuality = FilterQuality.None,
    clipToBounds: Boolean = true,
    crossfade: Boolean = true,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null,
    @DrawableRes fallbackRes: Int? = null,
) {
    // Each optional resource id becomes a painter only when given, so a null id leaves that state
    // without a painter.
    AsyncImage(
        model = rememberImageRequest(model, crossfade),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderRes?.let { painterResource(id = it) },
        error = errorRes?.let { painterResource(id = it) },
        fallback = fallbackRes?.let { painterResource(id = it) },
        alignment = alignment,
        contentScale = mode?.contentScale ?: contentScale,
        alpha = alpha,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
    )
}

/**
 * Unlike AppAsyncImage, the default slots make loading and failure fill the whole area with the
 * surfaceVariant colour; passing null for a slot leaves that state without slot content.
 */
@Composable
fun AppAsyncImageWithState(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    @DrawableRes errorRes: Int? = null,
    contentScale: ContentScale = ContentScale.Crop,
    mode: AppImageScaleMode? = null,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
    filterQuality: FilterQuality = FilterQuality.None,
    clipToBounds: Boolean = true,
    crossfade: Boolean = true,
    @DrawableRes placeholderRes: Int? = null,
    loading: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )
    },
    error: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = {
        // 加载失败时铺满背景，并在中间显示错误图标（如果有）。
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            // Without errorRes the error state shows only the filled background.
            if (errorRes != null) {
                // Tint Unspecified draws the drawable in its own colours rather than the theme
                // content colour.
                Icon(
                    painter = painterResource(id = errorRes),
                    contentDescription = contentDescription,
                    modifier = Modifier,
                    tint = Color.Unspecified,
                )
            }
        }
    },
    success: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = {
        SubcomposeAsyncImageContent()
    },
) {
    // The subcompose variant measures and composes the slot matching the current painter state,
    // which is what allows the per-state lambdas above.
    SubcomposeAsyncImage(
        model = rememberImageRequest(model, crossfade),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = loading,
        success = success,
        error = error,
        alignment = alignment,
        contentScale = mode?.contentScale ?: contentScale,
        alpha = alpha,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
    )
}

/**
 * The default colours are read from MaterialTheme at the call site, so they follow the theme in
 * effect there.
 */
@Composable
fun AvatarImage(
    model: Any?,
    size: Dp = 48.dp,
    contentDescription: String? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    fallbackText: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    mode: AppImageScaleMode? = null,
    crossfade: Boolean = true,
) {
    // 没有图片但有备用文字时，显示文字首字母。
    if (model == null && !fallbackText.isNullOrBlank()) {
        // The text branch is chosen only when model is null and fallbackText has a non-blank
        // character. For example, a null model with fallbackText "bob" shows "B", while a null
        // model with a blank fallbackText falls through to the image branch.
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // first() cannot throw here because the branch condition has already excluded null and
            // blank text; the character is upper-cased with the current platform locale.
            AppText(
                text = fallbackText.first().uppercase(Locale.current.platformLocale),
                color = contentColor,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    } else {
        // No placeholder or fallback painter is passed, so the circle shows only what Coil loads.
        AsyncImage(
            model = rememberImageRequest(model, crossfade),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(size)
                .clip(CircleShape),
            contentScale = mode?.contentScale ?: contentScale,
        )
    }
}

// 把 model 包装成 ImageRequest（按需带淡入动画），model 为空时返回 null。
@Composable
private fun rememberImageRequest(model: Any?, crossfade: Boolean): ImageRequest? {
    // The context is part of the remember keys below, so a new context yields a new request.
    val context = LocalContext.current
    // The request is rebuilt only when model, crossfade or context changes, so recompositions
    // reuse the same object.
    return remember(model, crossfade, context) {
        // A null model is passed on as a null request rather than wrapped in a builder.
        if (model == null) {
            null
        } else {
            // The data call accepts any model type, such as a URL string, leaving Coil to resolve
            // how to load it.
            ImageRequest.Builder(context)
                .data(model)
                .crossfade(crossfade)
                .build()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ImagePreview() {
    Box(modifier = Modifier.size(120.dp)) {
        // The preview uses a remote image and therefore shows the default loading or error
        // background when there is no network.
        AppAsyncImageWithState(model = "https://images.unsplash.com/photo-1522075469751-3a6694fb2f61?w=512", contentDescription = "preview")
    }
}
