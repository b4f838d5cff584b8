/*
 * Builds the permission descriptions the request code works with. RuntimePermission covers dialog
 * permissions and SpecialPermission covers settings-page ones. Each carries the SDK range where it
 * exists, its name and description strings, and the older permissions that stand in for it. Every
 * call returns a new object.
 */
package registry

import android.Manifest
import android.os.Build
import base.Permission
import com.galnolio.core.R

/**
 * The permissions the app asks for, with the SDK they appeared in and what stands for them on
 * older devices.
 */
object PermissionRegistry {
    /**
     * These are the names of special permissions. SpecialPermission matches on these strings to
     * choose how to check each one and where to send the user.
     */
    const val MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE"
    const val SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW"
    const val REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES"
    const val BIND_VPN_SERVICE = "android.permission.BIND_VPN_SERVICE"
    const val BIND_ACCESSIBILITY_SERVICE = "android.permission.BIND_ACCESSIBILITY_SERVICE"
    /**
     * This is not an android.permission name. SpecialPermission treats it as granted wherever the
     * platform does not define it.
     */
    const val GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS"

    /**
     * Kept private: only readMediaVideoImagePermission uses it.
     */
    private const val READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

    /**
     * The storage pair is limited to API 1 through S_V2 (32). From API 33 the READ_MEDIA
     * permissions take over, and RuntimePermission reports these as granted without asking.
     */
    private fun readExternalStorage() = RuntimePermission(
        Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.BASE, Build.VERSION_CODES.S_V2,
        R.string.common_permission_storage, R.string.common_permission_storage_description, null
    )

    private fun writeExternalStorage() = RuntimePermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Build.VERSION_CODES.BASE, Build.VERSION_CODES.S_V2,
        R.string.common_permission_storage, R.string.common_permission_storage_description, null
    )

    /**
     * Only CAMERA has its own strings. Any other name gets the unknown-permission strings and a
     * range from API 1 with no upper bound.
     */
    fun getSinglePermission(name: String): Permission = when (name) {
        Manifest.permission.CAMERA -> RuntimePermission(
            name, Build.VERSION_CODES.BASE, Int.MAX_VALUE,
            R.string.common_permission_camera, R.string.common_permission_camera_description, null
        )
        else -> RuntimePermission(
            name, Build.VERSION_CODES.BASE, Int.MAX_VALUE,
            R.string.common_permission_unknown, R.string.common_permission_unknown_description, null
        )
    }

    /**
     * Exists from TIRAMISU (33). READ_EXTERNAL_STORAGE is listed as related so it can be asked for
     * on older devices. Video and audio below follow the same pattern.
     */
    fun readMediaImagePermission(): Permission = RuntimePermission(
        Manifest.permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU, Int.MAX_VALUE,
        R.string.common_permission_image_and_video, R.string.common_permission_image_and_video_description,
        listOf(readExternalStorage())
    )

    fun readMediaVideoPermission(): Permission = RuntimePermission(
        Manifest.permission.READ_MEDIA_VIDEO, Build.VERSION_CODES.TIRAMISU, Int.MAX_VALUE,
        R.string.common_permission_image_and_video, R.string.common_permission_image_and_video_description,
        listOf(readExternalStorage())
    )

    fun readMediaAudioPermission(): Permission = RuntimePermission(
        Manifest.permission.READ_MEDIA_AUDIO, Build.VERSION_CODES.TIRAMISU, Int.MAX_VALUE,
        R.string.common_permission_music_and_audio, R.string.common_permission_music_and_audio_description,
        listOf(readExternalStorage())
    )

    /** Partial access to photos and videos (Android 14). */
    fun readMediaVideoImagePermission(): Permission = RuntimePermission(
        READ_MEDIA_VISUAL_USER_SELECTED, Build.VERSION_CODES.UPSIDE_DOWN_CAKE, Int.MAX_VALUE,
        R.string.common_permission_image_and_video, R.string.common_permission_image_and_video_description, null
    )

    /**
     * Returns the WRITE_EXTERNAL_STORAGE description, so from API 33 it counts as granted.
     */
    fun writeGalleryImagePermission(): Permission = writeExternalStorage()

    /**
     * All-files access starts at R (30); below that, the read and write storage permissions are
     * its related ones. The empty string fills the serviceClass slot, which only the accessibility
     * entry uses.
     */
    fun getManageStoragePermission(): Permission = SpecialPermission(
        MANAGE_EXTERNAL_STORAGE, Build.VERSION_CODES.R,
        R.string.common_permission_all_file_access, R.string.common_permission_all_file_access_description, "",
        listOf(readExternalStorage(), writeExternalStorage())
    )

    /**
     * serviceClass names the accessibility service that isGranted looks for among the enabled
     * ones.
     */
    fun getAccessibilityServicePermission(serviceClass: String): Permission = SpecialPermission(
        BIND_ACCESSIBILITY_SERVICE, Build.VERSION_CODES.BASE,
        R.string.common_permission_accessibility_service, R.string.common_permission_accessibility_service_description,
        serviceClass, null
    )

    fun getInstallPackagesPermission(): Permission = SpecialPermission(
        REQUEST_INSTALL_PACKAGES, Build.VERSION_CODES.O,
        R.string.common_permission_install_unknown_apps, R.string.common_permission_install_unknown_apps_description,
        "", null
    )

    /**
     * The minimum is API 1, so whether this is checked at all depends on the platform defining the
     * name.
     */
    fun getInstalledAppsPermission(): Permission = SpecialPermission(
        GET_INSTALLED_APPS, Build.VERSION_CODES.BASE,
        R.string.common_permission_get_installed_apps, R.string.common_permission_get_installed_apps_description,
        "", null
    )

    fun getSystemAlertWindowPermission(): Permission = SpecialPermission(
        SYSTEM_ALERT_WINDOW, Build.VERSION_CODES.M,
        R.string.common_permission_display_over_other_apps, R.string.common_permission_display_over_other_apps_description,
        "", null
    )

    fun getVpnServicePermission(): Permission = SpecialPermission(
        BIND_VPN_SERVICE, Build.VERSION_CODES.ICE_CREAM_SANDWICH,
        R.string.common_permission_vpn, R.string.common_permission_vpn_description, "", null
    )
}
