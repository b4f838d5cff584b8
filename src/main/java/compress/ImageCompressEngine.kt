package compress

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * PictureSelector's compress step: Luban compresses each picked image over 200 KB and reports
 * (source, compressed path); a failed image reports a null path, so the original is used.
 */
class ImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
        Luban.with(context).load(source).ignoreBy(200).setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}

            override fun onSuccess(source: String?, compressFile: File?) {
                call?.onCallback(source, compressFile?.absolutePath)
            }

            override fun onError(source: String?, e: Throwable?) {
                call?.onCallback(source, null)
            }
        }).launch()
    }
}
