package app.coroutines

import android.app.Activity
import android.text.TextUtils
import base.Permission

/** Helpers of the permission requests. */
object OrderDetailsCardSections {
    fun containsPermission(permissions: List<Permission>, permission: Permission): Boolean =
        permissions.any { it.getPermissionName() == permission.getPermissionName() }

    /** A missing, finishing or destroyed activity cannot host a request. */
    fun isUnavailable(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    fun matchesPackage(packageName: String?, manifestPackageName: String?): Boolean =
        TextUtils.equals(packageName, manifestPackageName)
}
