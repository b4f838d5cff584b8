package strings

import android.text.TextUtils

object StringCompare {
    fun isEqual(a: String?, b: String?): Boolean = TextUtils.equals(a, b)
}
