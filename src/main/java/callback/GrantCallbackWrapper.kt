package callback

import base.Permission
import com.galnolio.core.utils.permission.PermissionUtils

/** Hands the outcome of a request to the caller's callback through PermissionUtils. */
class GrantCallbackWrapper(val onGranted: (Boolean) -> Unit) {
    fun onResult(grantedPermissions: List<Permission>, deniedPermissions: List<Permission>) {
        PermissionUtils.onRequestResult(onGranted, grantedPermissions, deniedPermissions)
    }
}
