package app.media

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import engine.PictureImageEngine

/**
 * Opens the gallery for one file of [mimeType] (SelectMimeType) and hands its path to [onPicked].
 */
object MediaPicker {
    fun pick(context: Context, mimeType: Int, onPicked: (String) -> Unit) {
        PictureSelector.create(context).openGallery(mimeType).setMaxSelectNum(1)
            .isDisplayCamera(false).setImageEngine(PictureImageEngine).forResult(PictureResultHandler(onPicked))
    }
}
