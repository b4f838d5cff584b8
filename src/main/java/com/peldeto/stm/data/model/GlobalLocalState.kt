/*
 * Process-wide holder for one LocalState; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.peldeto.stm.data.model

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object GlobalLocalState {
    // 全局变量，存储和管理全局共享的数据
    lateinit var localState: LocalState
}
