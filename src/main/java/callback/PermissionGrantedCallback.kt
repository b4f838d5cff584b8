package callback

import android.content.Context
import app.media.MediaPicker
import com.luck.picture.lib.config.SelectMimeType
import com.peldeto.stm.viewmodel.store.DeliverAuditCallback
import com.peldeto.stm.viewmodel.store.StoreViewModel

/**
 * Runs once read/write access is granted: picks the delivery voucher (a video for DELIVER1, an
 * image otherwise) and submits the seller's delivery audit for [orderId] with it. Only the store
 * kind (11) exists.
 */
class PermissionGrantedCallback(
    val context: Context,
    val type: String,
    val viewModel: StoreViewModel,
    val orderId: String,
    val onDone: () -> Unit,
    val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        MediaPicker.pick(
            context,
            if (type == "DELIVER1") SelectMimeType.ofVideo() else SelectMimeType.ofImage(),
            DeliverAuditCallback(viewModel, orderId, context, onDone)
        )
    }
}
