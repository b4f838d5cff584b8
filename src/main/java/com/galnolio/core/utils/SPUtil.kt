/*
 * Holds one SharedPreferences wrapper per process, created under double-checked locking on the
 * first getInstance; later calls return that instance whatever name they pass.
 */
package com.galnolio.core.utils

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences 工具：首次按名称打开，之后共用同一实例 */
class SPUtil private constructor(val preferences: SharedPreferences) {

    companion object {
        @Volatile
        private var instance: SPUtil? = null

        @JvmStatic
        fun getInstance(context: Context, name: String): SPUtil =
            instance ?: synchronized(this) {
                instance ?: SPUtil(context.getSharedPreferences(name, Context.MODE_PRIVATE)).also { instance = it }
            }
    }
}
