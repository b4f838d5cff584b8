package com.galnolio.core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/** 在主线程弹出长时 Toast */
fun Context.longToastOnUi(message: String) {
    runOnUi { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
}

/** 在主线程弹出居中 Toast */
fun Context.toastOnCenterUi(message: String) {
    runOnUi {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }
}

@JvmName("toastOnCenterUiFor")
fun toastOnCenterUi(context: Context, message: String) = context.toastOnCenterUi(message)

private fun runOnUi(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
