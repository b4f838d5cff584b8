/*
 * Handles WeChat Pay callbacks. Both the launching intent and any later intent go through
 * handleIntent, so a reused activity still reports results. Only pay responses are acted on: the
 * app navigates to the payment result screen with type "SELL", shows a toast for code -1, and then
 * finishes.
 */
package com.peldeto.stm.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.PaymentResultParams
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import routes.PaymentResultRoute

class WXPayEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new one instead of the launching
        // intent.
        setIntent(intent)
        // Handle the intent again if activity is re-launched
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Other response types fall through without calling finish, so the activity stays open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode: Int = resp.errCode
            Navigator3.navigate(
                PaymentResultRoute(
                PaymentResultParams(
                    type = "SELL",
                    result = errCode == 0
                ))
            )
            when (errCode) {
                0 -> {
                    CoroutineScope(Dispatchers.Main).launch {
                    }
                }

                -1 -> {
                    // The SDK's error text is shown only for -1; other failure codes get no toast.
                    toastOnCenterUi(resp.errStr)
                }
            }
            finish()
        }

    }
}
