/*
 * Shows toasts from any thread: runOnUi runs a block at once when already on the main looper and
 * otherwise posts it there. longToastOnUi shows a standard long toast, and toastOnCenterUi
 * inflates view_toast, writes the message into it and shows it short and centered.
 */
package com.galnolio.core.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.galnolio.core.R

/** 在主线程执行 */
private fun runOnUi(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** 在主线程弹出长 Toast */
fun Context.longToastOnUi(message: CharSequence?) = runOnUi {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/** 在主线程居中弹出 Toast（view_toast 布局） */
@Suppress("DEPRECATION")
fun Context.toastOnCenterUi(message: CharSequence?) = runOnUi {
    val view = LayoutInflater.from(this).inflate(R.layout.view_toast, null)
    // If the layout has no tv_text, ?. skips the write and the toast shows without the message.
    view.findViewById<TextView>(R.id.tv_text)?.text = message
    Toast(this).apply {
        setGravity(Gravity.CENTER, 0, 0)
        duration = Toast.LENGTH_SHORT
        this.view = view
    }.show()
}

/** 函数形式的 [toastOnCenterUi] */
@JvmName("toastOnCenterUiFor")
fun toastOnCenterUi(context: Context, message: CharSequence?) = context.toastOnCenterUi(message)
