/*
 * Covers both halves of changing an avatar in one callback class chosen by kind. Kind 1, made by
 * the constructor that takes Context first, opens a single-image gallery picker with square
 * cropping and compression. It hands the picker a kind 0 handler wrapped in PictureResultHandler.
 * Kind 0, made by the constructor that takes Context last, receives the resulting path and
 * launches the upload in the view model's scope.
 */
package com.peldeto.stm.viewmodel.person

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.media.PictureResultHandler
import engine.PictureImageEngine as imageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.yalantis.ucrop.UCrop
import compress.ImageCompressEngine
import crop.ImageCropEngine
import kotlinx.coroutines.launch

/**
 * kind 为 0 时接收图片选择结果并更新用户信息，
 * 为 1 时打开图库选择并裁剪头像
 */
internal class AvatarPickerHandler constructor(val kind: Int, val context: Context, val viewModel: PersonViewModel, val firstValue: String, val secondValue: String) : (Any) -> Unit {
    override fun invoke(item: Any) = when (kind) {
        0 -> {
            val path = item as String
            viewModel.viewModelScope.launch {
                viewModel.uploadAvatarAndUpdateUserInfoBody(path, secondValue, firstValue, context)
            }
            Unit
        }
        else -> {
            // The Boolean is only cast, never read; an item of any other type throws
            // ClassCastException.
            item as Boolean
            // Same values in the argument order that selects the kind 0 constructor, so the
            // picker's result comes back into the upload branch.
            val resultHandler = AvatarPickerHandler(viewModel, firstValue, secondValue, context)
            val options = UCrop.Options()
            // A 1:1 ratio forces a square crop.
            options.withAspectRatio(1.0f, 1.0f)
            options.isCropDragSmoothToCenter(true)
            options.isForbidSkipMultipleCrop(true)
            options.setMaxScaleMultiplier(100.0f)
            PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
                .isDisplayCamera(false).setImageEngine(imageEngine).setCompressEngine(ImageCompressEngine())
                .setCropEngine(ImageCropEngine(options, context)).forResult(PictureResultHandler(resultHandler))
            Unit
        }
    }

    /**
     * The two constructors differ only in argument order, and that order decides the kind: Context
     * first gives 1, Context last gives 0.
     */
    constructor(context: Context, viewModel: PersonViewModel, firstValue: String, secondValue: String) : this(1, context, viewModel, firstValue, secondValue)
    constructor(viewModel: PersonViewModel, firstValue: String, secondValue: String, context: Context)  : this(0, context, viewModel, firstValue, secondValue)


}
