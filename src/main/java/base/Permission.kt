package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import manifest.ParsedManifest

/**
 * One permission the app can ask for: its name, the SDK range it exists in, the permissions that
 * stand for it below that range, how to tell it is granted and (for a special permission) the
 * settings page that grants it. Two permissions with one name are equal.
 */
abstract class Permission : Parcelable {
    abstract fun getPermissionName(): String

    /** String resources naming the permission and why it is asked for (description popup). */
    abstract fun nameRes(): Int

    abstract fun descriptionRes(): Int

    open fun minSdkVersion(): Int = Build.VERSION_CODES.BASE

    /** Asked for instead of this one on devices below [minSdkVersion]. */
    open fun relatedPermissions(): List<Permission>? = null

    abstract fun isGranted(context: Context): Boolean

    /** The settings page granting a special permission; null for a runtime permission. */
    open fun settingsIntent(context: Context): Intent? = null

    /** Debug check before a request: the permission must be declared in the manifest. */
    open fun onRequest(activity: Activity, requestList: List<Permission>, manifest: ParsedManifest?) {}

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is Permission && other.getPermissionName() == getPermissionName()

    override fun hashCode(): Int = getPermissionName().hashCode()

    override fun toString(): String = getPermissionName()
}
