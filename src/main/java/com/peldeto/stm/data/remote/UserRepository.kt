package com.peldeto.stm.data.remote

import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.flowApiEnvelopeCall
import com.peldeto.stm.data.model.FeedbackUpParams
import com.peldeto.stm.data.model.PersonData
import com.peldeto.stm.data.model.UpdateInfoParams
import com.peldeto.stm.data.model.WalletInfo
import kotlinx.coroutines.flow.Flow

/**
 * 用户相关接口
 */
class UserRepository(
    private val service: ApiService,
    private val globalState: GlobalStateManager,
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
        flowApiEnvelopeCall { service.getAppConfigInfo() }

    /**
     * 获取手机验证码
     * @param phone 手机号
     */
    fun getPhoneCode(phone: String): Flow<NetworkResult<Any>> =
        flowApiEnvelopeCall { service.getPhoneCode(phone) }

    /**
     * 获取当前用户人民币钱包信息
     */
    fun getUserCNYWalletOfSelf(): Flow<NetworkResult<WalletInfo>> =
        flowApiEnvelopeCall { service.getUserCNYWalletOfSelf() }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Flow<NetworkResult<PersonData>> =
        flowApiEnvelopeCall { service.getUserInfo() }

    /**
     * 发起人民币钱包提现申请
     * @param tradeAmount 提现金额
     */
    fun launchCNYWalletWithdrawOfSelf(
        tradeAmount: String,
        pay: String,
        name: String,
        code: String,
    ): Flow<NetworkResult<Any>> =
        flowApiEnvelopeCall {
            // Positional order tradeAmount, pay, name, code; all strings, so the compiler won't
            // catch a swap.
            service.launchCNYWalletWithdrawOfSelf(
                tradeAmount,
                pay,
                name,
                code,
            )
        }

    /**
     * 修改提现信息
     */
    fun modifyUserWithdrawInfoOfSelf(name: String, code: String): Flow<NetworkResult<Any>> =
        flowApiEnvelopeCall {
            service.modifyUserWithdrawInfoOfSelf(name, code)
        }

    /**
     * 绑定微信
     */
    fun onBindWechat(code: String): Flow<NetworkResult<UserInfo>> =
        flowApiEnvelopeCall {
            // Binding returns user info too, which is passed to onLogin just like a login.
            service.onBindWechat(code).apply {
                globalState.onLogin(data)
            }
        }

    /**
     * 用户登录
     */
    fun onUserLogin(phone: String, code: String): Flow<NetworkResult<UserInfo>> =
        flowApiEnvelopeCall {
            // apply hands the unchanged response back to flowApiEnvelopeCall, so onLogin runs
            // before collectors receive the result.
            service.onUserLogin(phone, code).apply {
                globalState.onLogin(data)
            }
        }

    /**
     * 实名认证
     * @param phone 手机号
     */
    fun realNameAuthenticationOfSelf(name: String, code: String, phone: String): Flow<NetworkResult<Any>> =
        flowApiEnvelopeCall {
            // Arguments go to the service positionally as code, phone, name, not in this method's
            // order; all are strings, so a swap would still compile.
            service.realNameAuthenticationOfSelf(code, phone, name)
        }

    /**
     * 意见反馈
     */
    fun upFeedback(params: FeedbackUpParams): Flow<NetworkResult<Any>> =
        flowApiEnvelopeCall {
            service.upFeedback(params)
        }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(params: UpdateInfoParams): Flow<NetworkResult<UserInfo>> =
        flowApiEnvelopeCall {
            // The updated profile also goes through onLogin, keeping the global state in line with
            // the server's reply.
            service.updateUserInfo(params).apply {
                globalState.onLogin(data)
            }
        }
}
