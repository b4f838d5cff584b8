package app.media

import com.galnolio.core.manager.GlobalStateManager
import com.google.gson.Gson
import com.peldeto.stm.data.model.AppConfigVO
import com.peldeto.stm.data.model.PolicyInfoVo
import com.peldeto.stm.data.model.WalletInfo

/**
 * Reads back the config values the repositories store as Gson JSON text: "APP_CONFIG",
 * "APP_CONFIG_POLICY" and "WALLET_INFO". A missing or unreadable value gives the defaults.
 */
object ConfigLoader {
    fun getAppConfig(manager: GlobalStateManager): AppConfigVO =
        fromJson(manager.getStringConfig("APP_CONFIG"), AppConfigVO::class.java) ?: AppConfigVO()

    fun getWalletInfo(manager: GlobalStateManager): WalletInfo =
        fromJson(manager.getStringConfig("WALLET_INFO"), WalletInfo::class.java) ?: WalletInfo()

    /**
     * The content of the last policy of the given type, as the splash fetch picks "PRIVATE"; ""
     * when there is none.
     */
    fun getPolicyContent(manager: GlobalStateManager, policyType: String): String {
        val policies = fromJson(manager.getStringConfig("APP_CONFIG_POLICY"), Array<PolicyInfoVo>::class.java)
        return policies?.lastOrNull { it.policyType == policyType }?.policyContent ?: ""
    }

    private fun <T> fromJson(json: String, clazz: Class<T>): T? =
        if (json.isBlank()) null else runCatching { Gson().fromJson(json, clazz) }.getOrNull()
}

fun GlobalStateManager.getPolicyContent(policyType: String): String =
    ConfigLoader.getPolicyContent(this, policyType)

fun GlobalStateManager.getWalletInfo(): WalletInfo = ConfigLoader.getWalletInfo(this)
