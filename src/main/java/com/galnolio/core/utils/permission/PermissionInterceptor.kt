/*
 * Chains activity results through the activity's result registry and returns silently unless the
 * activity is a ComponentActivity. It launches one request for any missing runtime names, then the
 * settings intents one at a time, and after the last result it re-checks every requested
 * permission and reports. Each launch registers under a fresh key and unregisters inside its own
 * callback.
 */
package com.galnolio.core.utils.permission

import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import base.Permission
import callback.GrantCallbackWrapper
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs a request: shows the description, asks for the runtime permissions in the system dialog,
 * then opens the settings page of each special permission in turn, and reports which permissions
 * ended granted and which denied.
 */
class PermissionInterceptor {

    fun onRequestPermissionStart(
        activity: Activity?,
        requestList: List<Permission>,
        debug: Boolean,
        description: PermissionDescription,
        callback: GrantCallbackWrapper
    ) {
        // Results come back through the activity's result registry.
        val registry = (activity as? ComponentActivity)?.activityResultRegistry ?: return
        if (debug) {
            Log.d(TAG, "requesting $requestList")
        }
        // Already granted permissions are neither described nor asked for, though the final check
        // covers all of requestList.
        val denied = requestList.filter { !it.isGranted(activity) }
        // Below minSdkVersion a permission is left out of the dialog: one with minSdkVersion 33 on
        // SDK 30 is never asked and ends denied unless isGranted says otherwise.
        val runtimeNames = denied.filter { it.settingsIntent(activity) == null && Build.VERSION.SDK_INT >= it.minSdkVersion() }
            .map { it.getPermissionName() }
        val specialIntents = denied.mapNotNull { it.settingsIntent(activity) }
        description.show(activity, denied)

        // With two intents, requestSpecial(0) launches the first, its result calls
        // requestSpecial(1), and requestSpecial(2) dismisses the popup and reports.
        fun requestSpecial(index: Int) {
            if (index < specialIntents.size) {
                launchOnce(registry, ActivityResultContracts.StartActivityForResult(), specialIntents[index]) {
                    requestSpecial(index + 1)
                }
                return
            }
            description.dismiss()
            val grantedList = requestList.filter { it.isGranted(activity) }
            // Subtracting the set keeps requestList order and matches by name, since permissions
            // compare by name.
            onRequestPermissionEnd(activity, false, requestList, grantedList, requestList - grantedList.toSet(), callback)
        }

        if (runtimeNames.isEmpty()) {
            requestSpecial(0)
        } else {
            launchOnce(registry, ActivityResultContracts.RequestMultiplePermissions(), runtimeNames.toTypedArray()) {
                requestSpecial(0)
            }
        }
    }

    /** [skipRequest] is true when everything was granted already and nothing was asked. */
    fun onRequestPermissionEnd(
        activity: Activity?,
        skipRequest: Boolean,
        requestList: List<Permission>,
        grantedList: List<Permission>,
        deniedList: List<Permission?>,
        callback: GrantCallbackWrapper
    ) {
        callback.onResult(grantedList, deniedList.filterNotNull())
    }

    private fun <I, O> launchOnce(
        registry: ActivityResultRegistry,
        contract: ActivityResultContract<I, O>,
        input: I,
        onResult: () -> Unit
    ) {
        var launcher: ActivityResultLauncher<I>? = null
        // The counter gives each launch its own registry key, so overlapping requests do not
        // replace each other's callbacks.
        launcher = registry.register(KEY_PREFIX + nextKey.getAndIncrement(), contract) {
            // The launcher is captured so its callback can unregister it, as register without a
            // lifecycle owner leaves that to the caller.
            launcher?.unregister()
            onResult()
        }
        launcher.launch(input)
    }

    companion object {
        private const val TAG = "PermissionInterceptor"
        private const val KEY_PREFIX = "permission_request#"
        private val nextKey = AtomicInteger()
    }
}
