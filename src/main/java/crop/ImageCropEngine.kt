/*
 * Plugs uCrop into PictureSelector's crop step. It starts the crop screen from the calling
 * fragment with the options given at construction.
 */
package crop

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * PictureSelector's crop step: opens uCrop on the picked image with [options].
 */
class ImageCropEngine(val options: UCrop.Options, val context: Context) : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // The result returns to the fragment under requestCode; dataSource is passed through to
        // uCrop unchanged.
        UCrop.of(srcUri, destinationUri, dataSource).withOptions(options)
            .start(fragment.requireActivity(), fragment, requestCode)
    }
}
