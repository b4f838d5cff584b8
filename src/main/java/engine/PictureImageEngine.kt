/*
 * Serves PictureSelector's image requests with coil's ImageView.load, sizing each kind of image
 * differently.
 */
package engine

import android.content.Context
import android.widget.ImageView
import coil3.load
import coil3.request.crossfade
import coil3.size.Size
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector's image loader: draws the album, grid and preview images with coil.
 */
object PictureImageEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // Caps the decoded size at maxWidth by maxHeight.
        imageView.load(url) { size(Size(maxWidth, maxHeight)) }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // Album covers and grid cells decode at fixed squares of 180 and 200 pixels; only grid
        // images crossfade.
        imageView.load(url) { size(180, 180) }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(200, 200)
            crossfade(true)
        }
    }

    // coil has no request pausing: nothing to do.
    override fun pauseRequests(context: Context) {}

    /**
     * Left empty for the same reason as pauseRequests.
     */
    override fun resumeRequests(context: Context) {}
}
