package config

import android.app.Activity

/**
 * Debug mode of the permission requests: on when the app is debuggable (set on the first
 * request), then every request is checked against the manifest and logged.
 */
object PermissionDebugConfig {
    var debugEnabled: Boolean? = null

    /** Whether requests from [activity] are logged. */
    fun statusFor(activity: Activity?): Boolean = activity != null && debugEnabled == true
}
