/*
 * Small Compose building blocks for spacing, text, loading and dividers, mostly thin wrappers that
 * turn a size or color into a modifier chain on a Spacer, Box or Material component. State lives
 * only in debouncedClickable and AppLoadingOverlay. debouncedClickable keeps a remembered flag per
 * call site plus a LaunchedEffect timer. AppLoadingOverlay reuses it to swallow taps and runs an
 * endless rotation when given an icon. Where a caller modifier is accepted it goes before the
 * component's own sizing, except in AppLoadingOverlay, where it is appended after the full-screen
 * scrim.
 */
package com.galnolio.core.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun HSpacer(
    width: Dp,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding in it adds to the gap rather than
    // shrinking it.
    Spacer(modifier.width(width))
}

@Composable
fun VSpacer(
    height: Dp,
    modifier: Modifier = Modifier,
) {
    Spacer(modifier.height(height))
}

@Composable
fun AppText(
    text: String,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(text = text, color = color, style = style)
}

@Composable
fun SizedBox(
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    // An empty Box that only reserves space, e.g. SizedBox(16.dp, 8.dp) leaves a 16 by 8 dp hole.
    Box(modifier.size(width, height))
}

@Composable
fun RowScope.WeightedSpacer(
    weight: Float = 1f,
) {
    // Takes a share of the Row's leftover width in proportion to weight; spacers weighted 1f and
    // 2f split 90 dp of free space into 30 and 60 dp.
    Spacer(Modifier.weight(weight).fillMaxHeight())
}

@Composable
fun ColumnScope.WeightedSpacer(
    weight: Float = 1f,
) {
    // Column counterpart, chosen by receiver scope: it splits leftover height and stretches across
    // the full width.
    Spacer(Modifier.weight(weight).fillMaxWidth())
}

// After a click, further clicks stay disabled until [delay] milliseconds have passed.
fun Modifier.debouncedClickable(
    enabled: Boolean = true,
    delay: Long = 300L,
    onClick: () -> Unit,
): Modifier = composed {
    // Starts true when disabled, so the clickable below is off from the first frame; while enabled
    // it is true only during the cool-down.
    var clicked by remember { mutableStateOf(!enabled) }
    // Keyed on clicked so each click restarts the timer; the restart caused by resetting to false
    // does nothing because of the check.
    LaunchedEffect(clicked) {
        if (clicked) {
            delay(delay)
            // Resets to !enabled rather than false, so a disabled modifier stays locked. With
            // delay 300, a click at 0 ms blocks taps until 300 ms.
            clicked = !enabled
        }
    }
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled && !clicked,
    ) {
        // Only reachable while clicked is false, so this always sets it to true.
        clicked = !clicked
        onClick()
    }
}

@Composable
fun AppLoadingOverlay(
    visible: Boolean,
    modifier: Modifier = Modifier,
    message: String = "\u6570\u636e\u52a0\u8f7d\u4e2d",
    width: Dp = 120.dp,
    cornerRadius: Dp = 12.dp,
    scrimColor: Color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.28f),
    boxColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
    spinnerColor: Color = Color.White,
    textColor: Color = Color.White,
    iconRes: Int? = null,
    iconSize: Dp = 36.dp,
    rotationDurationMillis: Int = 1200,
) {
    // Returning early composes nothing, so the remembered rotation is dropped while hidden and
    // starts again from 0 when shown.
    if (!visible) return
    Box(
        // The empty click handler keeps taps from reaching the content underneath.
        modifier = Modifier
            .fillMaxSize()
            .background(scrimColor)
            .debouncedClickable {}
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // size(width) makes the card square, and spacedBy puts 12 dp between icon and message
        // while centering the pair vertically.
        Column(
            modifier = Modifier
                .size(width)
                .background(boxColor, RoundedCornerShape(cornerRadius)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        ) {
            if (iconRes != null) {
                val infiniteTransition = rememberInfiniteTransition(label = "loading-rotation")
                // Runs linearly from 0 to 360 each cycle; 360 and 0 are the same orientation, so
                // the repeat has no jump. At 1200 ms the icon turns 300 degrees per second.
                val angle by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = rotationDurationMillis, easing = LinearEasing),
                    ),
                    label = "angle",
                )
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .rotate(-angle),
                )
            } else {
                // Without an icon, an indeterminate Material spinner is shown instead.
                CircularProgressIndicator(color = spinnerColor, strokeWidth = 3.dp)
            }
            Text(
                text = message,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun AppDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outlineVariant,
    thickness: Dp = 1.dp,
    indent: Dp = 0.dp,
) {
    HorizontalDivider(
        modifier = modifier.padding(start = indent),
        thickness = thickness,
        color = color,
    )
}

@Composable
fun AppVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outlineVariant,
    thickness: Dp = 1.dp,
    height: Dp? = null,
) {
    // Drawn as a colored Spacer with height set before width and background, so the color fills
    // exactly thickness by the chosen height; a null height fills the parent's maximum height.
    Spacer(
        modifier
            .then(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight())
            .width(thickness)
            .background(color),
    )
}
