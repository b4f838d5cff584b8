/*
 * Keeps the app's agreement flag, login session, user profile, dictionary lists and config map in
 * StateFlows, and mirrors each one into the DataStore's key-value store under the companion keys.
 * initialize copies stored values into the flows; until it runs, readers see the starting defaults
 * of false, null and empty maps. Setters write the flow first and then persist it. Observe methods
 * derive per-key flows from the whole-map flows.
 */
package com.galnolio.core.manager

import com.galnolio.core.datastore.DataStore
import com.galnolio.core.model.DictionaryData
import com.galnolio.core.model.UserInfo
import com.galnolio.core.utils.JsonUtils
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 全局状态管理器
 * 统一管理登录状态、Token、字典数据、应用配置等核心全局状态
 */
class GlobalStateManager(
    private val dataStore: DataStore
) {
    /**
     * Setters write under these keys and initialize reads from them, so renaming one leaves
     * already stored data unread.
     */
    companion object {
        // KeyValue存储键名
        private const val KEY_USE_AGREEMENT = "app_use_agreement"
        private const val KEY_APP_CONFIG = "app_config"
        private const val KEY_DICTIONARY_DATA = "dictionary_data"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_LOGIN_TOKEN = "login_token"
        private const val KEY_USER_INFO = "user_info"
    }

    // 用户协议状态
    private val _isAgree = MutableStateFlow(false)
    /**
     * These are read-only views; only this class's methods change the backing MutableStateFlows.
     */
    val isAgree: StateFlow<Boolean> = _isAgree.asStateFlow()

    // 登录状态
    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    // 用户信息
    private val _userInfo = MutableStateFlow<UserInfo?>(null)
    val userInfo: StateFlow<UserInfo?> = _userInfo.asStateFlow()

    // 登录Token
    private val _loginToken = MutableStateFlow<String?>(null)
    val loginToken: StateFlow<String?> = _loginToken.asStateFlow()

    // 字典数据
    private val _dictionaryData = MutableStateFlow<Map<String, List<DictionaryData>>>(emptyMap())
    val dictionaryData: StateFlow<Map<String, List<DictionaryData>>> = _dictionaryData.asStateFlow()

    // 应用配置
    private val _appConfig = MutableStateFlow<Map<String, Any>>(emptyMap())
    val appConfig: StateFlow<Map<String, Any>> = _appConfig.asStateFlow()

    /**
     * 初始化全局状态（从DataStore读取）
     */
    suspend fun initialize() {
        // 读取用户协议状态
        _isAgree.value = dataStore.keyValue.getBoolean(KEY_USE_AGREEMENT, false)

        // 读取登录状态
        _isLoggedIn.value = dataStore.keyValue.getBoolean(KEY_IS_LOGGED_IN, false)

        // 读取用户信息
        val userInfo = dataStore.keyValue.getObject(KEY_USER_INFO, UserInfo::class.java)
        _userInfo.value = userInfo

        // 读取Token
        _loginToken.value = dataStore.keyValue.getString(KEY_LOGIN_TOKEN)

        // 读取字典数据
        val dictionaryType = Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, DictionaryData::class.java))
        val dictionaryData = dataStore.keyValue.getString(KEY_DICTIONARY_DATA)?.let { runCatching { JsonUtils.default.adapter<Map<String, List<DictionaryData>>>(dictionaryType).fromJson(it) }.getOrNull() }
        // The list elements are read back as DictionaryData. A missing or unreadable entry gives an
        // empty map.
        _dictionaryData.value = dictionaryData ?: emptyMap()

        // 读取应用配置
        val appConfig = dataStore.keyValue.getObject(KEY_APP_CONFIG, Map::class.java) as? Map<String, Any>
        _appConfig.value = appConfig ?: emptyMap()
    }

    // ==================== 用户协议管理 ====================

    /**
     * 设置用户协议状态
     */
    suspend fun setAgreementState(isAgree: Boolean) {
        _isAgree.value = isAgree
        dataStore.keyValue.putBoolean(KEY_USE_AGREEMENT, isAgree)
    }

    // ==================== 登录状态管理 ====================

    /**
     * 设置登录状态
     */
    suspend fun setLoginState(isLoggedIn: Boolean, token: String? = null, user: UserInfo? = null) {
        // Because token and user default to null, a call like setLoginState(true) also clears both
        // of them, in memory and in storage.
        _isLoggedIn.value = isLoggedIn
        _loginToken.value = token
        _userInfo.value = user

        // 保存到存储
        dataStore.keyValue.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn)
        // A null token or user removes its key instead of storing null, so a later initialize
        // reads it back as null.
        if (token != null) {
            dataStore.keyValue.putString(KEY_LOGIN_TOKEN, token)
        } else {
            dataStore.keyValue.remove(KEY_LOGIN_TOKEN)
        }

        if (user != null) {
            dataStore.keyValue.putObject(KEY_USER_INFO, user, UserInfo::class.java)
        } else {
            dataStore.keyValue.remove(KEY_USER_INFO)
        }
    }

    /**
     * 监听登录状态变化
     */
    fun observeLoginState(): Flow<Boolean> {
        // This is a StateFlow, so a new collector gets the current value at once and afterwards
        // only values that differ from the previous one.
        return isLoggedIn
    }

    /**
     * 登录成功
     */
    suspend fun login(token: String, user: UserInfo) {
        setLoginState(true, token, user)
    }

    /**
     * 退出登录
     */
    suspend fun logout() {
        // This call already nulls the token flow and removes the stored token and user before
        // clearUserRelatedData runs.
        setLoginState(false, null, null)
        clearUserRelatedData()
    }

    // ==================== Token管理 ====================

    /**
     * 更新Token
     */
    suspend fun updateToken(token: String) {
        // Only the token changes; the login flag and user stay as they are.
        _loginToken.value = token
        dataStore.keyValue.putString(KEY_LOGIN_TOKEN, token)
    }

    // ==================== 用户信息管理 ====================

    /**
     * 更新用户信息
     */
    suspend fun updateUserInfo(user: UserInfo) {
        _userInfo.value = user
        dataStore.keyValue.putObject(KEY_USER_INFO, user, UserInfo::class.java)
    }

    /**
     * 监听用户信息变化
     */
    fun observeUserInfo(): Flow<UserInfo?> {
        return userInfo
    }

    /**
     * 获取当前用户ID
     */
    fun getCurrentUserId(): String? {
        return _userInfo.value?.userId
    }

    /**
     * 获取当前用户名
     */
    fun getCurrentUserName(): String? {
        return _userInfo.value?.nickname
    }

    // ==================== 字典管理 ====================

    /**
     * 更新字典数据
     */
    suspend fun updateDictionaryData(data: Map<String, List<DictionaryData>>) {
        _dictionaryData.value = data
        dataStore.keyValue.putObject(KEY_DICTIONARY_DATA, data, Map::class.java)
    }

    /**
     * 获取指定类型的字典数据
     */
    fun getDictionaryByType(type: String): List<DictionaryData> {
        return _dictionaryData.value[type] ?: emptyList()
    }

    /**
     * 更新指定类型字典
     */
    suspend fun updateDictionaryByType(type: String, data: List<DictionaryData>) {
        // Copying and then replacing keeps every other type's list and swaps only this one; the
        // whole map is then stored again.
        val currentData = _dictionaryData.value.toMutableMap()
        currentData[type] = data
        updateDictionaryData(currentData)
    }

    /**
     * 监听指定类型字典变化
     */
    fun observeDictionaryByType(type: String): Flow<List<DictionaryData>> {
        // map does not filter repeats, so updating type "b" also re-emits the unchanged list of
        // type "a".
        return dictionaryData.map { map -> map[type] ?: emptyList() }
    }

    /**
     * 根据字典code获取显示名称
     */
    fun getDictionaryDisplayName(type: String, code: String): String? {
        val dictionaryList = getDictionaryByType(type)
        // Takes the first entry whose code matches, and gives null when the type is unknown or no
        // code matches.
        return dictionaryList.find { it.code == code }?.name
    }

    // ==================== 应用配置管理 ====================

    /**
     * 更新应用配置
     */
    private fun updateAppConfig(config: Map<String, Any>) {
        // This method is not suspend, so setConfigValue calls it directly; the whole config map is
        // written each time.
        _appConfig.value = config
        // 持久化到存储
        dataStore.keyValue.putObject(KEY_APP_CONFIG, config, Map::class.java)
    }

    /**
     * 获取指定配置项
     */
    fun getConfigValue(key: String): Any? {
        return _appConfig.value[key]
    }

    /**
     * 设置配置项
     */
    suspend fun setConfigValue(key: String, value: Any) {
        // Same copy-then-replace as the dictionary update: other keys stay, and this key is added
        // or overwritten.
        val currentConfig = _appConfig.value.toMutableMap()
        currentConfig[key] = value
        updateAppConfig(currentConfig)
    }

    /**
     * 监听指定配置项变化
     */
    fun observeConfigValue(key: String): Flow<Any?> {
        // Emits on every config change, including changes to other keys, and gives null while the
        // key is absent.
        return appConfig.map { config -> config[key] }
    }

    // ==================== 工具方法 ====================

    /**
     * 清除用户相关数据
     */
    private suspend fun clearUserRelatedData() {
        // 仅清除Token，保留本地存储的用户信息
        _loginToken.value = null
    }

    /**
     * 检查是否需要重新登录
     */
    fun needReLogin(): Boolean {
        // True when not logged in or when the token is null or empty; for example, logged in with
        // token "" still needs re-login.
        return !_isLoggedIn.value || _loginToken.value.isNullOrEmpty()
    }

    /**
     * 强制登出（用于Token过期等情况）
     */
    fun forceLogout() {
        // Returns at once without waiting; logout runs later on the IO dispatcher, and runCatching
        // catches and drops any exception it throws.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                logout()
            }
        }
    }

    /**
     * 获取配置值（带默认值）
     */

    fun getStringConfig(key: String, defaultValue: String = ""): String {
        // A value of another type gives the default; for example, a stored Boolean true makes this
        // return "".
        return getConfigValue(key) as? String ?: defaultValue
    }

    fun getBooleanConfig(key: String, defaultValue: Boolean = false): Boolean {
        // Only a real Boolean counts; a stored String "true" returns the default false.
        return getConfigValue(key) as? Boolean ?: defaultValue
    }

    fun getIntConfig(key: String, defaultValue: Int = 0): Int {
        // A stored value of another type falls back to the default; for example, a Long 5 returns
        // 0 here because it is not an Int. A whole Double within Int range, as numbers reload
        // from storage, is read as an Int.
        val value = getConfigValue(key)
        // For example, 3.0 passes and returns 3, while 3.5 fails the remainder test and reaches
        // the cast below, which gives the default.
        if (value is Double && value % 1.0 == 0.0 && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) {
            return value.toInt()
        }
        return value as? Int ?: defaultValue
    }

    /**
     * 检查权限
     */
    fun hasPermission(permission: String): Boolean {
        // False when there is no user or its permissionList is null; otherwise this is an exact
        // contains check.
        return _userInfo.value?.let {
            it.permissionList?.contains(permission)
        } ?: false
    }
}
