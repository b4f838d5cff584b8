/*
 * Drives the wallet's withdraw and recharge pages. Users are prepared through AppHost's HTTP calls
 * in verified. Withdrawals are checked by their toast and on the records pages. Recharges end on
 * the failure screen: the Alipay path on its own, and the WeChat path once weChatAnswer's intent
 * delivers a cancelled payment to WXPayEntryActivity.
 */
package com.peldeto.app

import android.content.Intent
import android.os.Bundle
import com.peldeto.stm.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The wallet: withdrawals against the balance, recharges through the payment SDKs. */
class WalletTest : AppTest() {

    @Test
    fun withdrawingMoreThanTheBalanceIsRefused() {
        verified("13812000021", bind = true)
        login("13812000021")
        openWallet()
        open("提现")
        // One cent over the new user's 1000.00 balance.
        type("#-1", "1000.01")
        tap("确认提现")
        waitFor(800)
        assertEquals("提现金额超过可用余额 1000.00 元", lastToast())
        assertShows("确认提现")
    }

    @Test
    fun aValidWithdrawalShowsAsFrozenInTheRecords() {
        // Left unbound, so the test binds the Alipay account itself through 去绑定.
        verified("13812000022", bind = false)
        login("13812000022")
        openWallet()
        open("提现")
        tap("去绑定")
        type("请输入支付宝实名姓名", "张三")
        type("请输入支付宝账号", "zhangsan@example.com")
        tap("确认")
        assertShows("张三 zhangsan@example.com")
        type("#-1", "100")
        assertShows("手续费")
        tap("确认提现")
        waitFor(800)
        assertEquals("提现申请已提交", lastToast())
        // Back in the wallet, the user opens it again to see the records.
        back()
        open("我的钱包")
        assertShows("审核中")
        // The 100 withdrawn leaves 900.0 of the 1000, and 100.0 shows under review.
        assertShows("¥900.0")
        assertShows("¥100.0")
    }

    @Test
    fun theWithdrawalHistoryShowsAWithdrawalWithItsState() {
        verified("13812000025", bind = true)
        login("13812000025")
        openWallet()
        open("提现")
        type("#-1", "100")
        tap("确认提现")
        waitFor(800)
        // The withdraw page closes on success; the user opens it again for its history.
        open("提现")
        open("提现明细")
        assertShows("100.00 CNY")
        assertShows("待审核")
        back()
        // Back from the history lands on the withdraw page again, not on the wallet.
        assertGone("待审核")
        assertShows("确认提现")
    }

    @Test
    fun aRechargeByAlipayEndsUnpaidOnTheResultScreen() {
        login("13812000023")
        openWallet()
        open("充值")
        tap("50")
        tap("确认充值")
        tap("支付宝")
        tap("确认支付")
        // The Alipay path gets up to 10 seconds to reach the failure screen.
        assertShows("支付失败", 10000)
    }

    @Test
    fun aRechargeByWeChatPayEndsUnpaidOnTheResultScreen() {
        login("13812000024")
        openWallet()
        open("充值")
        tap("50")
        tap("确认充值")
        tap("微信支付")
        tap("确认支付")
        waitFor(800)
        // WeChat answers the app's pay entry page: the user left without paying.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })).setup()
        assertShows("支付失败")
    }

    /** The intent WeChat sends the app's WXPayEntryActivity with its answer, checksum included. */
    private fun weChatAnswer(resp: BaseResp): Intent {
        val content = "weixin://sendresp"
        val sender = "com.tencent.mm"
        val version = com.tencent.mm.opensdk.constants.Build.SDK_INT
        // The checksum covers the content, the SDK version, the sender and a fixed suffix, of
        // which only characters 1 to 8 are hashed with MD5. The hex text goes into
        // _mmessage_checksum as bytes.
        val digest = MessageDigest.getInstance("MD5").digest("$content$version${sender}mMcShCsTr".substring(1, 9).toByteArray())
        // The intent targets the app's own entry activity. The response's fields come from
        // BaseResp.toBundle, and the _mmessage_ extras name the sender, the content and the SDK
        // version.
        return Intent().setClassName(rule.activity.packageName, WXPayEntryActivity::class.java.name)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", sender)
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_checksum", digest.joinToString("") { "%02x".format(it) }.toByteArray())
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }

    private fun openWallet() {
        open("我的")
        open("我的钱包")
        // 资金明细 marks the wallet page as loaded before callers continue.
        assertShows("资金明细")
    }

    /** Sets up [phone] as a user who passed real-name verification (and bound an Alipay account) earlier. */
    private fun verified(phone: String, bind: Boolean) {
        val token = AppHost.token(phone)
        AppHost.call(token, "user/info/realNameAuthenticationOfSelf", mapOf("realName" to "张三", "idCard" to "11010519491231002X", "realPhone" to phone))
        // Without bind the user has no withdraw account, so the withdraw page offers 去绑定.
        if (bind) AppHost.call(token, "user/info/modifyUserWithdrawInfoOfSelf", mapOf("withdrawName" to "张三", "withdrawAccount" to "zhangsan@example.com"))
    }
}
