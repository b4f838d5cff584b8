/*
 * Shows a full-width popup at the top of the activity's decor view and keeps the window so a later
 * dismiss can close and forget it; dismiss with nothing shown does nothing. The text is a title
 * line, then one line per distinct name resource giving name, colon string and description.
 */
package com.galnolio.core.utils.permission

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import base.Permission
import com.galnolio.core.R

/**
 * The popup at the top of the screen telling why the permissions are asked for, shown while the
 * request runs.
 */
class PermissionDescription {
    private var popup: PopupWindow? = null

    fun show(activity: Activity, permissions: List<Permission>) {
        val view = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, null)
        // Two permissions with the same nameRes yield one line, using the first one's description.
        val lines = permissions.distinctBy { it.nameRes() }.joinToString("\n") {
            activity.getString(it.nameRes()) + activity.getString(R.string.common_permission_colon) +
                activity.getString(it.descriptionRes())
        }
        (view.findViewById<View>(R.id.tv_permission_description_message) as TextView).text =
            activity.getString(R.string.common_permission_description_title) + "\n" + lines
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
