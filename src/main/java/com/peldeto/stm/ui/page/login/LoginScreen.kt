/*
 * Builds the phone-number login page and its privacy consent dialog in Compose, along with helpers
 * that send an SMS code and start WeChat authorization. LoginScreen reads LoginViewModel.uiState
 * and keeps the typed number and the agreement tick in rememberSaveable state. The code button,
 * the IME Done action and the WeChat icon all check that tick before acting. When it is unticked,
 * showPrivacyPopup puts PrivacyAgreementRow on GlobalUiBus and hands the dialog's own handle to
 * the agree callback, so that callback can close the dialog before continuing. A "success" string
 * from GlobalUiBus.loginEvent clears the view model's loading flag and shows a toast.
 */
package com.peldeto.stm.ui.page.login

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.app.R
import com.peldeto.stm.viewmodel.login.LoginViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import routes.InputCodeKey

/**
 * Consent card with a fixed 326dp width: a centered title, a sentence whose underlined policy
 * words open privacyUrl, and two buttons. It never closes itself; closing is left to onDisagree
 * and onAgree, and showPrivacyPopup wires disagree to closing the dialog handle.
 */
@Composable
fun PrivacyAgreementRow(
    privacyUrl: String,
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(326.dp)
            .background(Color.White)
            .padding(20.dp)
    ) {
        Text(
            text = "温馨提示",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        VSpacer(14.dp)
        // pushStringAnnotation before withStyle and pop after it bracket exactly the underlined
        // policy words. A tap anywhere else in the sentence finds no "p1" annotation at that
        // offset and does nothing. The app name is read from resources each time this composes.
        val privacyText = buildAnnotatedString {
            append("在使用${stringResource(R.string.app_name)}前,请你认真阅读并了解")
            pushStringAnnotation(tag = "p1", annotation = "1")
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append("隐私政策")
            }
            pop()
            append("，点击同意即表示你已阅读并同意全部条款。")
        }
        ClickableText(
            text = privacyText,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color(0xFF8D9095),
                fontSize = 14.sp,
                lineHeight = 24.sp
            ),
            onClick = { offset ->
                // Only the "p1" annotated span opens the policy page
                privacyText.getStringAnnotations(tag = "p1", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { GlobalUiBus.openWebPage(privacyUrl) }
            }
        )
        VSpacer(18.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Both boxes take weight 1f, so they split what the row leaves after the 10dp gap. For
            // example, 326dp minus 40dp of card padding is 286dp, and minus the gap that gives
            // 138dp each.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFF4F5F7))
                    .debouncedClickable(onClick = onDisagree),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "不同意",
                    color = Color(0xFF8D9095),
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 15.sp)
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .debouncedClickable(onClick = onAgree),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "同意并继续",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

@Composable
fun LoginScreen() {
    // The cast requires the composition to be hosted directly by a ComponentActivity; a wrapped
    // context throws ClassCastException. Passing the activity as owner to hiltViewModel scopes
    // LoginViewModel to the activity rather than to a navigation entry, so screens that ask with
    // the same owner share one instance.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: LoginViewModel = hiltViewModel(activity)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // TextFieldValue.Saver keeps the number, its cursor and its selection across configuration
    // changes and process recreation. The MutableState object is held in phoneState, not only
    // delegated, so it can be passed to LoginDialogConfirmLambda from the code button's dialog.
    val phoneState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    var phoneInput by phoneState
    val keyboardController = LocalSoftwareKeyboardController.current
    // Held as an object for the same reason as phoneState; the WeChat dialog path instead writes
    // through the delegate, which updates this same state.
    val privacyState = rememberSaveable { mutableStateOf(false) }
    var privacyChecked by privacyState

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Event strings other than "success" are ignored.
    LaunchedEffect(Unit) {
        GlobalUiBus.loginEvent.collect { event ->
            if (event == "success") {
                viewModel.setLoading(false)
                GlobalUiBus.showToast("登录成功")
            }
        }
    }
    // 微信授权返回的 code 交给 onBindWechat
    LaunchedEffect(Unit) { collectLoginEvents(viewModel) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Image(
            painter = painterResource(id = R.drawable.home_top_bg),
            contentDescription = "login-bg",
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ActionBar(
                title = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = { },
                actions = emptyList(),
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.primary,
                titleAlignment = TitleAlignment.Center
            )
            VSpacer(32.dp)
            Text(
                text = "手机号登录",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(start = 24.dp)
            )
            // Before the number test, spaces and dashes are removed, then a leading +86 and any
            // surrounding whitespace. For example, "+86 138-1234-5678" becomes "13812345678",
            // which matches a 1, a digit from 3 to 9 and nine more digits. A timeCount of exactly
            // 60 counts as idle; any other value counts as a running countdown.
            VSpacer(56.dp)
            // The code button's gates: nothing loading, a valid number and no countdown running.
            val canRequestCaptcha = !state.isLoading && Regex("^1[3-9]\\d{9}$").matches(
                phoneInput.text.replace(" ", "").replace("-", "").removePrefix("+86").trim()
            ) && state.timeCount == 60
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "+86",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 16.sp,
                        lineHeight = 20.sp
                    )
                )
                HSpacer(20.dp)
                // 手机号输入框
                val phoneTextStyle = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                    lineHeight = 20.sp
                )
                val phoneKeyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                )
                // IME Done sends the request only when the agreement is ticked and nothing is
                // loading. The number-format and countdown gates on the button apply on this
                // path too.
                val phoneKeyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        if (privacyChecked && canRequestCaptcha) {
                            viewModel.getCaptcha(phoneInput.text)
                        }
                    }
                )
                // decorationBox draws only the inner field, so there is no placeholder, label or
                // border; the divider drawn below acts as the underline.
                BasicTextField(
                    value = phoneInput,
                    onValueChange = { phone -> phoneInput = phone },
                    modifier = Modifier.weight(1f),
                    textStyle = phoneTextStyle,
                    keyboardOptions = phoneKeyboardOptions,
                    keyboardActions = phoneKeyboardActions,
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            VSpacer(12.dp)
            // 分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .padding(horizontal = 24.dp)
                    .background(Color(0xFFF0F1F2))
            )
            VSpacer(40.dp)
            //获取按钮
            Button(
                onClick = {
                    if (privacyChecked && !state.isLoading) {
                        viewModel.getCaptcha(phoneInput.text)
                    } else if (!privacyChecked) {
                        // The button is enabled only while canRequestCaptcha holds, so both
                        // branches run with a valid number and no countdown. Without the tick, the
                        // consent dialog opens with LoginDialogConfirmLambda as its agree action,
                        // built from the dialog's handle, the view model, both saved states and 0.
                        showPrivacyPopup(state.linkPolicy) { LoginDialogConfirmLambda(it, viewModel, privacyState, phoneState, 0) }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(48.dp),
                enabled = canRequestCaptcha,
                shape = RoundedCornerShape(4.dp)
            ) {
                // Any timeCount other than 60 is shown as remaining seconds, e.g. 45 gives "45s";
                // at 60 the label reads as the request-code prompt.
                Text(
                    text = if (state.timeCount == 60) "获取验证码" else "${state.timeCount}s"
                )
            }

            VSpacer(24.dp)
            // 协议勾选
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only this icon toggles the saved tick. The text beside it just opens the policy
                // page and leaves the tick unchanged.
                Image(
                    painter = painterResource(if (privacyChecked) R.drawable.icon_check else R.drawable.icon_uncheck),
                    contentDescription = "protocol-check",
                    modifier = Modifier
                        .size(18.dp)
                        .debouncedClickable { privacyChecked = !privacyChecked }
                )
                HSpacer(8.dp)
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF8D9095),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        ) {
                            append("已阅读并同意")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("《隐私协议》")
                        }
                    },
                    modifier = Modifier.debouncedClickable {
                        GlobalUiBus.openWebPage(state.linkPolicy)
                    },
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                )
            }

            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "其它方式登录",
                    color = Color(0xFFC0C1C2),
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
                )
                VSpacer(8.dp)
                //底部微信登录
                Image(
                    painter = painterResource(R.drawable.icon_login_wechat),
                    contentDescription = "wechat-login",
                    modifier = Modifier.debouncedClickable {
                        // Checks run in this order: a missing WeChat shows a centered toast even
                        // when the box is unticked. With the tick and nothing loading,
                        // authorization starts. Without the tick, the dialog's agree action ticks
                        // the box, closes the dialog and starts authorization without checking
                        // loading. Ticked while loading does nothing.
                        if (!isWechatInstalled(activity)) {
                            activity.toastOnCenterUi("请先安装微信")
                        } else if (privacyChecked && !state.isLoading) {
                            startWechatLogin(activity)
                        } else if (!privacyChecked) {
                            showPrivacyPopup(state.linkPolicy) { handle ->
                                {
                                    // This writes the same saved state the screen reads, so the
                                    // checkbox shows as ticked once the dialog is dismissed by
                                    // agreeing.
                                    privacyChecked = true
                                    handle?.close()
                                    startWechatLogin(activity)
                                }
                            }
                        }
                    })
                VSpacer(58.dp)
            }
        }
    }
}

/**
 * 发送验证码，成功后进入验证码输入页
 */
fun LoginViewModel.getCaptcha(phone: String) {
    // The phone string goes to onSendCode unchanged, with a callback that navigates to
    // InputCodeKey carrying that same string; whether and when the callback runs is up to
    // onSendCode.
    onSendCode(phone) { Navigator3.navigate(InputCodeKey(phone)) }
}

/**
 * 未勾选协议时弹出隐私协议确认框；onAgree 由弹框自身的 handle 构建
 */
fun showPrivacyPopup(privacyUrl: String, onAgree: (DialogHandle?) -> () -> Unit) {
    // The content lambda composes inside the popup, so LocalDialogHandle.current resolves to that
    // popup's own handle. onAgree(handle) is evaluated on each composition to produce the click
    // action. Disagree closes through a safe call, so a null handle leaves the dialog open.
    GlobalUiBus.showPopup({
        val handle = LocalDialogHandle.current
        PrivacyAgreementRow(privacyUrl, onAgree(handle)) { handle?.close() }
    })
}

/**
 * 微信未安装时 getPackageInfo 抛出 NameNotFoundException
 */
fun isWechatInstalled(context: android.content.Context): Boolean = try {
    // Flags of 0 ask for no extra package details; only whether the lookup throws decides the
    // result.
    context.packageManager.getPackageInfo("com.tencent.mm", 0)
    true
} catch (e: android.content.pm.PackageManager.NameNotFoundException) {
    false
}

/**
 * Shows a loading overlay, then sends an OAuth request asking for the snsapi_userinfo scope. The
 * state value is echoed back by WeChat in the authorization response, so the receiver can match it
 * to this request. The function returns right after sendReq; it neither dismisses the overlay nor
 * handles the response.
 */
fun startWechatLogin(context: android.content.Context) {
    GlobalUiBus.showLoading("微信登录中...")
    val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    val req = SendAuth.Req().apply {
        scope = "snsapi_userinfo"
        state = "wechat_example"
    }
    wxApi.sendReq(req)
}
