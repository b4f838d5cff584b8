package state

import android.content.Context
import base.Permission

object PermissionStateUtils {
    fun isAllGranted(context: Context, permissions: List<Permission>): Boolean =
        permissions.all { it.isGranted(context) }
}
