/*
 * Supplies the slot lambdas for Coil's subcomposed image states: the loading slot draws a centred
 * spinner over the image area, and the success slot draws the loaded image. Both take
 * SubcomposeAsyncImageScope as receiver, which provides the painter and the box-style modifiers
 * they use.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

object `ComposableSingletons$ImagesKt` {

    // Loading placeholder: a centered progress indicator filling the image area
    internal val `lambda$_131171064`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
            // Spinner colour comes from the theme's primary colour at composition time.
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    }

    /**
     * SubcomposeAsyncImageContent draws the scope's painter; without it, a successful load would
     * show nothing in this slot.
     */
    internal val `lambda$_1615418968`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit = {
        SubcomposeAsyncImageContent()
    }
}
