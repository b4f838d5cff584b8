/*
 * Describes one dialog permission for the base Permission type and checks it. Outside
 * minSdk..maxSdk it counts as granted. Before a request, the parsed manifest is searched for a
 * matching declaration. It is Parcelable, writing and reading its fields in the same order.
 */
package registry

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import base.Permission
import manifest.ParsedManifest

/**
 * A dangerous permission asked for through the system dialog. Outside minSdk..maxSdk it does not
 * exist on the device and counts as granted (below minSdk its related permissions are asked for).
 */
class RuntimePermission(
    private val name: String,
    private val minSdk: Int,
    private val maxSdk: Int,
    private val nameRes: Int,
    private val descriptionRes: Int,
    private val related: List<RuntimePermission>?
) : Permission() {

    override fun getPermissionName(): String = name

    override fun nameRes(): Int = nameRes

    override fun descriptionRes(): Int = descriptionRes

    override fun minSdkVersion(): Int = minSdk

    override fun relatedPermissions(): List<Permission>? = related

    /** Whether the system knows this permission on this device. */
    fun existsOnDevice(): Boolean = Build.VERSION.SDK_INT in minSdk..maxSdk

    /**
     * Example: READ_EXTERNAL_STORAGE, with maxSdk 32, on an API 34 device is out of range and
     * returns true without asking the system.
     */
    override fun isGranted(context: Context): Boolean =
        !existsOnDevice() || context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED

    override fun onRequest(activity: Activity, requestList: List<Permission>, manifest: ParsedManifest?) {
        // Nothing is checked without a parsed manifest or for a permission this device lacks.
        if (manifest == null || !existsOnDevice()) return
        // A declaration counts only if its maxSdkVersion is not below the device SDK; an unset
        // maxSdkVersion stays Int.MAX_VALUE and always counts. A missing declaration is only
        // logged, and the request is not stopped.
        if (manifest.permissions.none { it.name == name && Build.VERSION.SDK_INT <= it.maxSdkVersion }) {
            Log.w("PermissionUtils", "$name is not declared in AndroidManifest.xml: the system will deny it")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(minSdk)
        dest.writeInt(maxSdk)
        dest.writeInt(nameRes)
        dest.writeInt(descriptionRes)
        // createFromParcel reads these fields back in exactly this order, so a new field must be
        // added to both.
        dest.writeTypedList(related)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RuntimePermission> = object : Parcelable.Creator<RuntimePermission> {
            override fun createFromParcel(source: Parcel): RuntimePermission = RuntimePermission(
                source.readString() ?: "", source.readInt(), source.readInt(), source.readInt(),
                source.readInt(), source.createTypedArrayList(CREATOR)
            )

            override fun newArray(size: Int): Array<RuntimePermission?> = arrayOfNulls(size)
        }
    }
}
