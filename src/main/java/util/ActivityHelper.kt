package util

import android.view.WindowManager
import androidx.activity.ComponentActivity

/** 进入带输入框的页面时设置窗口：键盘弹出时缩小窗口，页面输入框保持可见 */
object ActivityHelper {
    fun setup(activity: ComponentActivity) {
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
