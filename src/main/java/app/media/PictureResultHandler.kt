package app.media

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Hands the path of the first picked image (cropped, else compressed, else the original) to
 * [onPicked]; a cancelled or empty pick calls nothing.
 */
class PictureResultHandler(val onPicked: (String) -> Unit) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull() ?: return
        val path = media.cutPath.takeIf { !it.isNullOrEmpty() }
            ?: media.compressPath.takeIf { !it.isNullOrEmpty() }
            ?: media.realPath.takeIf { !it.isNullOrEmpty() }
            ?: media.path
        if (!path.isNullOrEmpty()) onPicked(path)
    }

    override fun onCancel() {}
}
