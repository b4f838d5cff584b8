/*
 * Builds lists of Permission objects for several common needs and sends every list through
 * requestPermissions, which takes the current activity from ActivityProvider, removes duplicate
 * entries and wraps the Boolean callback in a GrantCallbackWrapper. providePermissionForServer
 * then runs checks, but only when the app is debuggable: the activity, each permission class's
 * Parcelable CREATOR, and each permission's own onRequest against the parsed manifest. Next it
 * inserts related permissions needed on older SDK levels. A PermissionInterceptor then either ends
 * the request at once, when everything is already granted, or starts it. The only state shared
 * across calls is the lazily set PermissionDebugConfig.debugEnabled flag.
 */
package com.galnolio.core.utils.permission

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import android.os.Build
import android.os.Parcelable
import base.Permission
import callback.GrantCallbackWrapper
import com.galnolio.core.utils.ActivityProvider
import config.PermissionDebugConfig
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import manifest.ParsedManifest
import org.xmlpull.v1.XmlPullParserException
import app.permission.parse.ManifestParser
import registry.PermissionRegistry
import state.PermissionStateUtils
import app.coroutines.OrderDetailsCardSections

/**
 * Holds no fields of its own; every request builds a fresh list, interceptor and description, so
 * calls do not share per-request state.
 */
object PermissionUtils {

    /**
     * Wraps the permission for the given service class name, looked up through PermissionRegistry,
     * in a one-element list.
     */
    fun requestAccessibilityServicePermissions(
        accessibilityServiceClass: Class<out AccessibilityService?>,
        onGranted: (Boolean) -> Unit
    )
    {
        val permission= mutableListOf<Permission>().apply {
            add(
                PermissionRegistry.getAccessibilityServicePermission(accessibilityServiceClass.name)
            )
        }
        requestPermissions(permission, onGranted)
    }

    fun requestCameraAndStoragePermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            // The camera permission and the image-reading permission are requested together, so
            // onGranted reflects both.
            add( PermissionRegistry.getSinglePermission(Manifest.permission.CAMERA))
            add( PermissionRegistry.readMediaImagePermission())
        }
        requestPermissions(permission, onGranted)
    }

    fun requestInstallPackagesPermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            add(PermissionRegistry.getInstallPackagesPermission())
        }
        requestPermissions(permission, onGranted)
    }

    fun requestInstalledAppsPermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            add(PermissionRegistry.getInstalledAppsPermission())
        }
        requestPermissions(permission, onGranted)
    }

    /**
     * 申请权限
     */
    fun requestPermissions(permissions: List<Permission>, onGranted: (Boolean) -> Unit) {
        // When no current activity is available the method returns quietly and onGranted is never
        // called.
        val activity = ActivityProvider.requireCurrentActivity()
        val requestList = ArrayList<Permission>()
        val dispatcher = PermissionInterceptor()
        val description = PermissionDescription()

        // Removing before adding keeps at most one entry per permission, compared by Permission
        // equality, and moves a repeated permission to the position of its last occurrence. For
        // example, [A, B, A] becomes [B, A].
        for (permission in permissions) {
            /* 去重请求列表中已有的权限 */
            requestList.remove(permission)
            /* 添加本次申请的权限 */
            requestList.add(permission)
        }

        val wrapper = GrantCallbackWrapper(onGranted)

        if (activity != null) {
            providePermissionForServer(activity, requestList, description, wrapper, dispatcher)
        }
    }

    private fun providePermissionForServer(
        activity: Activity,
        requestList: List<Permission>,
        description: PermissionDescription,
        wrapper: GrantCallbackWrapper,
        dispatcher: PermissionInterceptor
    ) {
        /* 判断目标对象是否不是 Activity 实例 */
        val target = findActivity(activity)
        // Works on a copy, so the related permissions inserted below never change the caller's
        // requestList.
        val targetList = ArrayList(requestList)

        /* 检测入参是否符合规范，如果不符合直接抛出异常 */
        preCheckPermission(activity, target, targetList)

        /* 如果当前 Activity 没有被销毁过，就继续执行下一步 */
        if (isActivityAvailable(target)) {
            /* 补充低版本系统上需要一并申请的关联权限 */
            synchronized(PermissionStateUtils::class.java) {
                // Starting at -1 with a pre-increment visits index 0 first. Each insertion also
                // advances i, so inserted related permissions are stepped over and are never
                // expanded themselves.
                var i = -1
                while (++i < targetList.size) {
                    val permission = targetList[i]
                    // Permissions whose minSdkVersion is at or below the running SDK need no
                    // companions and are skipped.
                    if (Build.VERSION.SDK_INT >= permission.minSdkVersion()) {
                        continue
                    }
                    val relationPermissionArray = permission.relatedPermissions() ?: continue
                    if (relationPermissionArray.isEmpty()) {
                        continue
                    }
                    for (relationPermission in relationPermissionArray) {
                        // Checked against the growing list, so a related permission that is
                        // already present, or was added for an earlier entry, is not inserted
                        // twice.
                        if (OrderDetailsCardSections.containsPermission(targetList, relationPermission)) {
                            continue
                        }
                        // Inserts directly after the current permission and keeps the order of the
                        // related array. Example: with [A, X] and A related to [B, C], the list
                        // becomes [A, B, C, X] and the loop resumes at X.
                        targetList.add(++i, relationPermission)
                    }
                }
            }

            /* 判断所请求的权限是否都有申请的意义 */
            if (PermissionStateUtils.isAllGranted(activity, targetList)) {
                // Every permission is already granted, so the request ends immediately with
                // targetList reported as both requested and granted, and an empty denied list.
                val deniedList: List<Permission?> = ArrayList()
                dispatcher.onRequestPermissionEnd(
                    target,
                    true,
                    targetList,
                    targetList,
                    deniedList,
                    wrapper
                )
            } else {
                /* 予以校验后，是否再去给发起权限申请 */
                dispatcher.onRequestPermissionStart(
                    target,
                    targetList,
                    PermissionDebugConfig.statusFor(target),
                    description,
                    wrapper
                )
            }
        }
    }

    /**
     * Throws on the first rule a request breaks, and only in debug mode. Release builds skip every
     * check, including the onRequest calls.
     */
    private fun preCheckPermission(
        activity: Activity,
        target: Activity?,
        targetList: ArrayList<Permission>
    ) {
        // 首次使用时根据应用的 debuggable 标记确定是否为 AppDebug 模式
        if (PermissionDebugConfig.debugEnabled == null) {
            // Computed from the debuggable flag on the first call only. Once set, the flag is
            // reused by later calls, including false.
            PermissionDebugConfig.debugEnabled =
                (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
        // 如果当前应用是 AppDebug 模式，那么执行以下代码
        if (PermissionDebugConfig.debugEnabled == true) {
            // 判断入参对象 context 是否不是 Activity 实例
            val standardFlaw =
                "The instance of the context must be an activity object"
            // Throws IllegalArgumentException when target is null, and smart-casts target to
            // non-null for the checks below.
            requireNotNull<Activity>(target) { standardFlaw }

            // 判断当前 Activity 是否正在销毁中
            val illegalState =
                "The activity has been finishing, please manually determine the status of the activity"
            // check throws IllegalStateException, unlike the IllegalArgumentException thrown by
            // the parameter checks.
            check(!target.isFinishing) { illegalState }

            // 判断当前 Activity 是否已经销毁了
            val destroyedState =
                "The activity has been destroyed, please manually determine the status of the activity"
            check(!target.isDestroyed) { destroyedState }

            // 获取 AndroidManifest.xml 文件中的内容
            val manifest = parseAndroidManifest(activity)

            // 判断入参不能为空
            val illegalParameter = "The requested permission cannot be empty"
            // Runs after the manifest is parsed, so an empty list still pays for the parse before
            // failing.
            require(targetList.isNotEmpty()) { illegalParameter }

            for (permission in targetList) {
                // 获取权限类的类对象
                val permissionClass: Class<out Any?> = permission.javaClass
                val className = permissionClass.name

                // 获取 CREATOR 字段
                var creatorField: Field? = null
                try {
                    // Only fields declared on the concrete class itself are found. A CREATOR
                    // inherited from a superclass counts as missing.
                    creatorField = permission.javaClass.getDeclaredField("CREATOR")
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                }
                if (creatorField == null) {
                    // 权限对象必须要定义 CREATOR 字段
                    val missingCreatorField =
                        "This permission class does not define the CREATOR field"
                    throw IllegalArgumentException(missingCreatorField)
                }

                // 判断 CREATOR 字段访问权限是否不为 public static final
                val creator: Any?
                try {
                    // Reading with a null receiver works only for a static field. A private,
                    // inaccessible or instance field throws, and that is reported as an access
                    // problem.
                    creator = creatorField[null]
                } catch (e: Exception) {
                    val modifyAccessPermission =
                        "The CREATOR field in the " + className + " has an access exception. Please modify CREATOR field with \"public static final\""
                    throw IllegalArgumentException(modifyAccessPermission)
                }

                // 判断 CREATOR 字段不为空的情况下是否为 Creator 对象
                if (creator !is Parcelable.Creator<*>) {
                    val wrongObjectCREATOR =
                        "The CREATOR field in this " + className + " is not of type " + Parcelable.Creator::class.java.name
                    throw IllegalArgumentException(wrongObjectCREATOR)
                }

                // 判断 CREATOR 字段是否有定义一个范型
                val creatorType = creatorField.genericType
                // A raw Parcelable.Creator has no type argument and fails here.
                if (creatorType !is ParameterizedType) {
                    val definitionIsNull =
                        "The generic type defined for the CREATOR field in this " + className + " is empty"
                    throw IllegalArgumentException(definitionIsNull)
                }

                // 判断 CREATOR 字段的范型是否只有一个
                val creatorTypeArgsArray = creatorType.actualTypeArguments
                if (creatorTypeArgsArray.size != 1) {
                    val multipleCREATORs =
                        "The number of generics defined in the CREATOR field of this " + className + " can only be one"
                    throw IllegalArgumentException(multipleCREATORs)
                }

                // 判断 CREATOR 字段的范型是否是当前的 permission 类型
                val creatorTypeClass = creatorTypeArgsArray[0]
                // Passes only when the single type argument is a Class equal to the permission's
                // own class or a subclass of it. A wildcard or a type variable fails.
                val exitsException =
                    !(creatorTypeClass is Class<*> && permissionClass.isAssignableFrom(creatorTypeClass))
                if (exitsException) {
                    val incorrectGenericType =
                        "The generic type defined in the CREATOR field of this " + className + " is incorrect"
                    throw IllegalArgumentException(
                        incorrectGenericType
                    )
                }

                // 判断 CREATOR 类的 newArray 方法默认不能返回为 null
                val creatorMethodArray = (creator as Parcelable.Creator<*>).newArray(0)
                // newArray(0) must still return an array object, even though the array is empty.
                if (creatorMethodArray == null) {
                    val newArrayReturnsEmptyValue =
                        "The newArray method of the CREATOR field in this " + className + " returns an empty value. This method cannot return an empty value"
                    throw IllegalArgumentException(newArrayReturnsEmptyValue)
                }

                // 执行 permission 的检查方法
                permission.onRequest(target, targetList, manifest)
            }
        }


    }


    // 当前 Activity 是否已经销毁了
    private fun isActivityAvailable(target: Activity?): Boolean {
        // 判断当前Activity是否未结束
        return !OrderDetailsCardSections.isUnavailable(target)
    }

    // 解析AndroidManifest.xml
    @SuppressLint("PrivateApi")
    private fun parseAndroidManifest(context: Context): ParsedManifest? {

        // Zero stands for no cookie. It stays zero when reflection fails or returns null, and a
        // zero cookie makes the method return null.
        var manifestCookie = 0
        val sourceDir = context.applicationInfo.sourceDir
        val assetManager = context.assets
        try {
            // android.content.res.AssetManager.addAssetPath(java.lang.String)
            // android.content.res.AssetManager.findCookieForPath(java.lang.String)
            var cookie: Int? = null
            // The findCookieForPath route is tried only when targetSdkVersion is 28 or higher and
            // the device runs API 28 or 29. Every other case goes straight to addAssetPath.
            if (context.applicationInfo.targetSdkVersion >= 28 && Build.VERSION.SDK_INT in 28..29) {
                // 目标 sdk 版本不低于 28 且当前设备版本为 9.0 或者 10.0 时，先通过 findCookieForPath 获取
                val declaredMethodGetter = Class::class.java.getDeclaredMethod(
                    "getDeclaredMethod",
                    String::class.java,
                    arrayOf<Class<*>>().javaClass
                )
                declaredMethodGetter.isAccessible = true
                // The method is looked up by invoking Class.getDeclaredMethod itself through
                // reflection, rather than calling it directly on AssetManager.
                val findCookieForPathMethod = declaredMethodGetter
                    .invoke(AssetManager::class.java, "findCookieForPath", arrayOf<Class<*>>(String::class.java))
                        as Method?
                if (findCookieForPathMethod != null) {
                    findCookieForPathMethod.isAccessible = true
                    cookie = findCookieForPathMethod.invoke(context.assets, sourceDir) as Int?
                }
            }
            // Also reached when findCookieForPath is missing or returns null, so addAssetPath is
            // the fallback in every case.
            if (cookie == null) {
                cookie = assetManager.javaClass.getDeclaredMethod(
                    "addAssetPath",
                    String::class.java
                ).invoke(assetManager, sourceDir) as Int?
            }
            // Only the three reflection exceptions caught below are absorbed. Any other exception
            // thrown here propagates to the caller.
            manifestCookie = cookie ?: 0
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        if (manifestCookie == 0) {
            return null
        }
        return try {
            // Parses the manifest found at the cookie's asset path.
            val parsedManifest = ManifestParser.parseManifest(context, manifestCookie)
            val applicationPackageName = context.packageName
            // A manifest whose package does not match the running app is discarded, so permission
            // checks never see data from another package.
            return if (!OrderDetailsCardSections.matchesPackage(applicationPackageName, parsedManifest.packageName)) {
                // 包名不一致就不返回这个数据
                null
            } else {
                parsedManifest
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // 如果出现此异常，请加入日志分析记录
            null
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            // 如果出现此异常，请加入日志分析记录
            null
        }
    }
    // 查找activity
    private fun findActivity(activity: Activity): Activity? {
        // The argument is already an Activity, so the first pass returns it unchanged. The
        // ContextWrapper branch only unwraps contexts that are wrappers but not activities.
        var baseContext = activity as Context
        while (true) {
            when (baseContext) {
                is Activity -> {
                    return baseContext
                }

                is ContextWrapper -> {
                    val rootContext = baseContext.baseContext
                    baseContext = rootContext
                }

                else -> {
                    // Reached for a context that is neither an Activity nor a wrapper, including a
                    // null base context.
                    return null
                }
            }
        }
    }

    fun requestReadWritePermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            // Below API 33 (TIRAMISU) one manage-storage permission covers the request. From API
            // 33 on, separate image, video and audio read permissions are used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                add(PermissionRegistry.getManageStoragePermission())
            }else{
                add(PermissionRegistry.readMediaImagePermission())
                add(PermissionRegistry.readMediaVideoPermission())
                add(PermissionRegistry.readMediaAudioPermission())
            }
        }
        requestPermissions(permission, onGranted)
    }

    fun requestStoragePermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            // Same split as requestReadWritePermissions, but from API 33 on it also adds the
            // video-image read permission and the gallery image write permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                add(PermissionRegistry.getManageStoragePermission())
            }else{
                add(PermissionRegistry.readMediaImagePermission())
                add(PermissionRegistry.readMediaVideoImagePermission())
                add(PermissionRegistry.writeGalleryImagePermission())
                add(PermissionRegistry.readMediaVideoPermission())
                add(PermissionRegistry.readMediaAudioPermission())
            }
        }
        requestPermissions(permission, onGranted)
    }

    fun requestSystemAlertPermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            add(PermissionRegistry.getSystemAlertWindowPermission())
        }
        requestPermissions(permission, onGranted)
    }

    fun requestVpnServicePermissions(onGranted: (Boolean) -> Unit)
    {
        val permission= mutableListOf<Permission>().apply {
            add(PermissionRegistry.getVpnServicePermission())
        }
        requestPermissions(permission, onGranted)
    }

    /**
     * Calls onResult(true) only when no permission was denied. If any was denied it returns
     * without calling onResult at all, so the callback never receives false here.
     */
    internal fun onRequestResult(onResult: (Boolean) -> Unit,grantedPermissions:List<Permission>,deniedPermissions:List<Permission>){
        if(deniedPermissions.isEmpty()) onResult(true) else return

    }
}
