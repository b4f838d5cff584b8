/*
 * Describes permissions granted on settings pages. isGranted asks the API that belongs to each
 * name in PermissionRegistry, and settingsIntent picks the screen where the user can grant it.
 * Below minSdk a permission counts as granted. Like RuntimePermission it is Parcelable, so write
 * and read order must match.
 */
package registry

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import base.Permission

/**
 * A permission granted on a settings page rather than in the system dialog (all-files access,
 * overlays, unknown sources, VPN, an accessibility service) or one that exists only on some ROMs
 * (installed apps list). [serviceClass] names the accessibility service, else "".
 */
class SpecialPermission(
    private val name: String,
    private val minSdk: Int,
    private val nameRes: Int,
    private val descriptionRes: Int,
    private val serviceClass: String,
    private val related: List<RuntimePermission>?
) : Permission() {

    override fun getPermissionName(): String = name

    override fun nameRes(): Int = nameRes

    override fun descriptionRes(): Int = descriptionRes

    override fun minSdkVersion(): Int = minSdk

    override fun relatedPermissions(): List<Permission>? = related

    override fun isGranted(context: Context): Boolean {
        // Below minSdk the permission does not apply, for example overlays before M, so it is
        // reported as granted.
        if (Build.VERSION.SDK_INT < minSdk) return true
        return when (name) {
            PermissionRegistry.MANAGE_EXTERNAL_STORAGE -> Environment.isExternalStorageManager()
            PermissionRegistry.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(context)
            PermissionRegistry.REQUEST_INSTALL_PACKAGES -> context.packageManager.canRequestPackageInstalls()
            // VpnService.prepare returns null once the user has consented to this app as a VPN,
            // and returns the consent Intent otherwise.
            PermissionRegistry.BIND_VPN_SERVICE -> VpnService.prepare(context) == null
            PermissionRegistry.BIND_ACCESSIBILITY_SERVICE -> {
                // ENABLED_ACCESSIBILITY_SERVICES holds colon-separated flattened component names;
                // it is null when none are enabled, which yields false.
                val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
                // Flattens to the package/class form for this app's package, the same form the
                // settings list holds.
                val service = ComponentName(context, serviceClass).flattenToString()
                enabled?.split(':')?.any { it.equals(service, ignoreCase = true) } == true
            }
            // Only some ROMs define this permission; where the system does not know it the list
            // is not guarded.
            else -> try {
                // Throws NameNotFoundException when the platform does not define the name, which
                // sends control to the catch.
                context.packageManager.getPermissionInfo(name, 0)
                context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
        }
    }

    override fun settingsIntent(context: Context): Intent? {
        // The package: URI points the settings pages that accept one at this app's own entry.
        val packageUri = Uri.parse("package:" + context.packageName)
        return when (name) {
            PermissionRegistry.MANAGE_EXTERNAL_STORAGE -> Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri)
            PermissionRegistry.SYSTEM_ALERT_WINDOW -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri)
            PermissionRegistry.REQUEST_INSTALL_PACKAGES -> Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
            // Reuses the consent Intent. Once consent is given it is null, and callers get no
            // intent.
            PermissionRegistry.BIND_VPN_SERVICE -> VpnService.prepare(context)
            // The accessibility settings page is not app-specific, so it takes no package URI.
            PermissionRegistry.BIND_ACCESSIBILITY_SERVICE -> Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        }
    }

    /**
     * Uses the same field order as createFromParcel below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(minSdk)
        dest.writeInt(nameRes)
        dest.writeInt(descriptionRes)
        dest.writeString(serviceClass)
        dest.writeTypedList(related)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialPermission> = object : Parcelable.Creator<SpecialPermission> {
            override fun createFromParcel(source: Parcel): SpecialPermission = SpecialPermission(
                source.readString() ?: "", source.readInt(), source.readInt(), source.readInt(),
                source.readString() ?: "", source.createTypedArrayList(RuntimePermission.CREATOR)
            )

            override fun newArray(size: Int): Array<SpecialPermission?> = arrayOfNulls(size)
        }
    }
}
