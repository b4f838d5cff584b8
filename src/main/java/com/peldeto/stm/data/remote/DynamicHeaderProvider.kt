/*
 * Builds a fresh HTTP header map on every getHeaders call. The login token, preferred language and
 * current user id are read from GlobalStateManager at that moment, and device and build details
 * come from the platform. Because nothing is cached, a new token or language appears in the next
 * map built.
 */
package com.peldeto.stm.data.remote

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.galnolio.core.manager.GlobalStateManager
import java.util.Locale

/**
 * 动态请求头提供者
 * 提供 User-Agent、认证 Token、设备信息、语言设置
 */
class DynamicHeaderProvider(
    private val context: Context,
    private val globalStateManager: GlobalStateManager,
) {
    /**
     * Returns 1.0.0 when the package lookup throws or versionName is null; getHeaders calls it
     * twice, once for the user agent and once for X-App-Version.
     */
    private fun getAppVersion(): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0.0"
        } catch (_: Exception) {
            "1.0.0"
        }
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceId(context: Context): String {
        return ""
    }

    private fun getLanguage(): String {
        // 尝试获取 GlobalStateManager 中记录的首选语言
        val preferredLang = globalStateManager.getStringConfig("app_language", "")
        // A stored language wins; a blank one falls back to the system locale, e.g. language en
        // with country US gives en-US.
        return if (preferredLang.isNotBlank()) {
            preferredLang
        } else {
            val locale = Locale.getDefault()
            "${locale.language}-${locale.country}"
        }
    }

    fun getHeaders(): Map<String, String> = buildMap {
        put("User-Agent", "LuoMi/${getAppVersion()}")
        put("Accept", "application/json")
        put("Content-Type", "application/json")

        // 认证 Token
        val token = globalStateManager.loginToken.value
        // A null or blank token leaves out Authorization instead of sending an empty bearer value.
        if (!token.isNullOrBlank()) {
            put("Authorization", "Bearer $token")
        }

        // 语言相关
        val lang = getLanguage()
        // The same value fills both language headers.
        put("Accept-Language", lang)
        put("X-App-Language", lang)

        // 设备与系统标识
        put("X-Device-Id", getDeviceId(context))
        put("X-Device-Platform", "Android")
        put("X-Device-OS-Version", Build.VERSION.RELEASE)
        put("X-Device-API-Level", Build.VERSION.SDK_INT.toString())
        put("X-Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")
        put("X-App-Version", getAppVersion())

        // 业务上下文
        globalStateManager.getCurrentUserId()?.let { uid ->
            put("X-User-ID", uid)
        }
    }
}
