package com.peldeto.stm.data.remote

import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.flowApiEnvelopeCall
import com.peldeto.stm.data.model.EmailCodeResult
import com.peldeto.stm.data.model.FeedbackUpParams
import com.peldeto.stm.data.model.PersonData
import com.peldeto.stm.data.model.UpdateInfoParams
import com.peldeto.stm.data.model.WalletInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 用户相关接口
 */
class UserRepository(
    val service: ApiService,
    val globalState: GlobalStateManager,
) {
    /**
     * 删除用户信息
     */
    fun deleteUserInfoOfSelf(): Flow<NetworkResult<Any>> =
        flowApiEnvelopeCall { service.deleteUserInfoOfSelf() }

    /**
     * 获取APP配置文件信息
     */
    fun getAppConfigInfo(): Flow<NetworkResult<String>> =
        flow { AppConfigInfoFlow(this@UserRepository, Dispatchers.IO).collectInto(this) }

    /**
     * 获取手机验证码
     * @param phone 手机号
     */
    fun getPhoneCode(phone: String): Flow<NetworkResult<EmailCodeResult>> =
        phoneCodeFlow(phone, Dispatchers.IO)

    /**
     * 获取当前用户人民币钱包信息
     */
    fun getUserCNYWalletOfSelf(): Flow<NetworkResult<WalletInfo>> =
        userCnyWalletOfSelfFlow(Dispatchers.IO)

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Flow<NetworkResult<PersonData?>> =
        getUserInfoFlow(Dispatchers.IO)

    /**
     * 发起人民币钱包提现申请
     * @param tradeAmount 提现金额
     */
    fun launchCNYWalletWithdrawOfSelf(
        tradeAmount: String,
        pay: String,
        name: String,
        code: String,
    ): Flow<NetworkResult<Any?>> =
        flow {
            // Positional order tradeAmount, pay, name, code; all strings, so the compiler won't
            // catch a swap.
            launchCNYWalletWithdrawOfSelfFlow(
                Dispatchers.IO,
                this@UserRepository,
                tradeAmount,
                pay,
                name,
                code,
            )
        }

    /**
     * 修改提现信息
     */
    fun modifyUserWithdrawInfoOfSelf(name: String, code: String): Flow<NetworkResult<Any?>> =
        flow {
            modifyUserWithdrawInfoOfSelfFlow(Dispatchers.IO, this@UserRepository, name, code)
        }

    /**
     * 绑定微信
     */
    fun onBindWechat(code: String): Flow<NetworkResult<UserInfo>> =
        // Binding returns user info too, which is stored just like a login.
        onBindWechat(Dispatchers.IO, code)

    /**
     * 用户登录
     */
    fun onUserLogin(phone: String, code: String): Flow<NetworkResult<UserInfo>> =
        // The login state is stored before collectors receive the result.
        onUserLoginFlow(Dispatchers.IO, phone, code, this)

    /**
     * 实名认证
     * @param phone 手机号
     */
    fun realNameAuthenticationOfSelf(name: String, code: String, phone: String): Flow<NetworkResult<Any?>> =
        flow {
            // Arguments go on positionally as code, phone, name, not in this method's
            // order; all are strings, so a swap would still compile.
            RealNameAuthenticationOfSelfFlow(Dispatchers.IO, code, phone, name, this@UserRepository)(this)
        }

    /**
     * 意见反馈
     */
    fun upFeedback(params: FeedbackUpParams): Flow<NetworkResult<Any?>> =
        upFeedbackFlow(Dispatchers.IO, params)

    /**
     * 更新用户信息
     */
    fun updateUserInfo(params: UpdateInfoParams): Flow<NetworkResult<UserInfo>> =
        // The updated profile also goes into the global state, keeping it in line with
        // the server's reply.
        updateUserInfoFlow(Dispatchers.IO, params)
}
