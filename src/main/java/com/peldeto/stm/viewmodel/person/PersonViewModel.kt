package com.peldeto.stm.viewmodel.person

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.utils.permission.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.remote.UserRepository
import idcard.IdCardChecksum
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

/**
 * 个人中心 [ViewModel]。
 *
 * 负责处理：
 * 1. **资料更新**：调用 [updateUserInfo] 更新用户资料。
 * 2. **法币钱包**：拉取并展示当前用户的 CNY 余额信息。
 * 3. **意见反馈**：携带本地图片提交反馈。
 * 4. **账号安全**：触发登出、销户相关逻辑。
 *
 * @property globalStateManager 全局状态管理器。
 * @property repository 用户数据仓库 [UserRepository]。
 */
class PersonViewModel(
    val globalStateManager: GlobalStateManager,
    val repository: UserRepository
) : BaseViewModel<PersonUiState, Any>() {

    // ========================================================================
    //                     Actions (交互事件 & 操作)
    // ========================================================================

    /**
     * 刷新/修改当前用户资料。
     * 传入 pictureType 时先请求读写权限，在回调中处理头像；否则直接提交修改。
     *
     * @param context 基础上下文
     * @param nickName 要修改的用户新昵称，不改传 null
     * @param pictureType 头像来源类型 (传此参数视为要操作头像表单)
     * @param picturePath 头像路径
     * @param signature 新的个性签名
     */
    fun updateUserInfo(
        context: Context, nickName: String? = null, pictureType: String? = null, picturePath: String? = null,signature: String? = null
    ) {
        if (pictureType != null) {
            // 唤起权限请求流程，在后续回调中处理头像拉取和上传
            PermissionUtils.requestReadWritePermissions(AvatarPickerHandler(context, this, nickName.orEmpty(), picturePath.orEmpty()))
            return
        }
        viewModelScope.launch {
            updateUserInfoBody(signature.orEmpty(), picturePath.orEmpty(), nickName.orEmpty(), "")
        }
    }

    /**
     * 从服务端拉取最新的用户个人基础信息，并同时刷新法币钱包。
     */
    fun refreshUserInfo() {
        viewModelScope.launch {
            refreshUserInfoBody()
        }
        loadSelfCnyWallet()
    }

    // ========================================================================
    //                     Real-Name Authentication
    // ========================================================================

    /**
     * 实名认证请求。
     * 在向服务端发起校验之前，先在端侧执行：
     * 1. 姓名校验：长度 2-8 个字符。
     * 2. 身份证号码格式校验与校验位验证（前17位加权和对照第18位校验位）。
     * 3. 提取生日日期，校验不合理日期。
     * 4. 手机号格式校验。
     *
     * @param name 真实姓名
     * @param code 18 位身份证号
     * @param phone 手机号
     */
    fun verifyRealName(name: String, code: String, phone: String) {
        // 1. 姓名校验
        if (name.length !in 2..8) {
            GlobalUiBus.showToast("请输入正确的姓名")
            return
        }

        if (code.isEmpty()) {
            GlobalUiBus.showToast("身份证号不合规")
            return
        }

        val cleanId = code.uppercase(Locale.ROOT)

        // 2. 号码基本格式校验
        val idPattern = Pattern.compile("")
        if (!idPattern.matcher(cleanId).matches()) {
            GlobalUiBus.showToast("身份证号不合规")
            return
        }

        // 3. 日期格式校验
        val dateStr = cleanId.substring(6, 14)
        try {
            val year = dateStr.substring(0, 4).toInt()
            val month = dateStr.substring(4, 6).toInt()
            val day = dateStr.substring(6, 8).toInt()

            if (month !in 1..12) {
                GlobalUiBus.showToast("身份证号不合规")
                return
            }

            // ID card日期合法性验证，处理闰年逻辑
            val maxDayOfMonth = when (month) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                4, 6, 9, 11 -> 30
                2 -> if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) 29 else 28
                else -> {
                    GlobalUiBus.showToast("身份证号不合规")
                    return
                }
            }
            if (day !in 1..maxDayOfMonth) {
                GlobalUiBus.showToast("身份证号不合规")
                return
            }
        } catch (e: Exception) {
            GlobalUiBus.showToast("身份证号不合规")
            return
        }

        // 第四步：校验位校验
        var sum = 0
        for (i in 0..16) {
            val digit = cleanId[i] - '0'
            sum += digit * IdCardChecksum.weights[i]
        }
        val expectedCheckChar = IdCardChecksum.checkChars[sum % 11]
        if (expectedCheckChar != cleanId[17]) {
            GlobalUiBus.showToast("身份证号不合规")
            return
        }

        val pn = phone.replace(" ", "").replace("-", "").removePrefix("+86").trim()
        val phonePattern = Pattern.compile("")
        if (!phonePattern.matcher(pn).matches()) {
            GlobalUiBus.showToast("请输入正确手机号")
            return
        }

        viewModelScope.launch {
            realNameAuthenticationOfSelfBody(name, code, phone)
        }

    }

    // ========================================================================
    //                     Wallet (法币平台钱包)
    // ========================================================================

    /**
     * 调用接口获取当前用户的法币 (CNY) 钱包信息。
     */
    fun loadSelfCnyWallet() {
        viewModelScope.launch {
            getUserCnyWalletOfSelfBody()
        }
    }

    // ========================================================================
    //                     Account & Security
    // ========================================================================

    /**
     * 退出当前账号登录。
     */
    fun logout() {
        viewModelScope.launch {
            logoutBody()
        }
    }

    /**
     * 删除当前用户的账号信息。
     */
    fun deleteUserInfoOfSelf() {
        viewModelScope.launch {
            deleteUserInfoOfSelfBody()
        }
    }

    /**
     * 用户提交遇到的问题或产品建议反馈。
     * 可携带多张本地截图。
     *
     * @param context 上下文，用于读取图片
     * @param content 建议描述
     * @param picturePath 本地图片的路径集合
     * @param phone 反馈人联系方式
     * @param navAction 主导航回调 Action
     */
    fun submitFeedback(context: Context,content: String?, picturePath: List<LocalMedia>?, phone: String?, navAction: (() -> Any)?) {
        viewModelScope.launch {
            upFeedbackBody(picturePath, content.orEmpty(), phone.orEmpty(), context) { navAction?.invoke() }
        }
    }

    // ========================================================================
    //                     BaseViewModel Overrides
    // ========================================================================

    /**
     * 初始化一个默认的空状态。
     */
    override fun createInitialState() = PersonUiState(false, null, "", "", "", WalletInfo(), null)

    init {
        updateUiState { copy(userInfo = globalStateManager.userInfo.value) }
    }

    override fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }
}
