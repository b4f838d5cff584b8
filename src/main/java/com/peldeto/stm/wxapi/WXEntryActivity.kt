/*
 * Receives results that WeChat sends back to the app. onCreate builds the IWXAPI and hands it the
 * launching intent, and handleIntent then calls onReq or onResp on this activity. Requests are
 * ignored and the activity closes. For a response, the global loading indicator is hidden and the
 * error code is mapped to a string for the log. On success, a SendAuth code is emitted to
 * SharedEvents.authCodeFlow for the login flow, and the activity finishes.
 */
package com.peldeto.stm.wxapi

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.utils.Logger
import com.peldeto.app.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.media.SharedEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    private val logTag = "MicroMsg.WXEntryActivity"
    private lateinit var api : IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
         try {
              val intent = intent
              api.handleIntent(intent, this)
         } catch (e: Exception) {
              Log.d(logTag, "handleIntent error: $e")
              e.printStackTrace()
         }
    }

    override fun onReq(req: BaseReq?) {
         // Every branch is empty, so each request type just finishes the activity.
         when (req?.type) {
              ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> {}
              ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {}
              else -> {}
         }
        finish()
           }

    override fun onResp(resp: BaseResp?) {
        GlobalUiBus.hideLoading()
        // A null resp gives a null errCode, which falls to the unknown branch.
        val result:Int = when(resp?.errCode){
              BaseResp.ErrCode.ERR_OK -> {
                  if (resp is SendAuth.Resp) {
                      val code = resp.code
                      // Hand the login code to whoever is waiting for it
                      CoroutineScope(Dispatchers.Main).launch {
                          SharedEvents.authCodeFlow.emit(code)
                      }
                  }
                  // Any successful response reports success, even one that is not an auth response
                  // and so emits no code.
                  R.string.errcode_success
              }
            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
            else -> R.string.errcode_unknown
        }
        Logger.d("微信登录结果=${getString(result)},${resp?.errStr}")
        finish()
    }


}
