/*
 * Renders a six-cell code-entry page for the phone number carried in the route key and submits the
 * code through the LoginViewModel. Keystrokes go to a one-dp-wide text field with transparent
 * text, and its string is spread one character per cell across six display boxes. Tapping the area
 * or any cell refocuses that field and reopens the keyboard. The login button hands phone and code
 * to onLogin only once exactly six characters are present. Both the system back gesture and the
 * toolbar arrow route through showResendDialog, which raises a dialog on GlobalUiBus instead of
 * popping directly.
 */
package com.peldeto.stm.ui.page.login

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.TitleAlignment
import com.peldeto.stm.viewmodel.login.LoginUiState
import com.peldeto.stm.viewmodel.login.LoginViewModel

import routes.InputCodeKey

@Composable
fun InputCodeScreen(key: InputCodeKey) {
    // The view model is scoped to the hosting activity rather than this destination, so its state
    // is shared with other screens hosted in that activity. The cast requires the composition's
    // context to be a ComponentActivity.
    val loginViewModel: LoginViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    // Each new LoginUiState triggers recomposition, which updates the button's enabled state and
    // spinner. Collection happens only while the lifecycle is at least STARTED.
    val uiState by loginViewModel.uiState.collectAsStateWithLifecycle()
    // The typed code survives configuration changes and saved-state restoration, so the cells
    // refill after a rotation.
    var code by rememberSaveable { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val canResend = uiState.timeCount == 60 && uiState.isVerificationCodeSending

    // Keyed on Unit, this runs once when the screen enters composition. It lets the user start
    // typing without tapping first.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // This intercepts system back, so leaving the page always goes through the dialog's dismiss
    // path.
    BackHandler {
        showResendDialog(uiState, loginViewModel, key.phone)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape)) {
        ActionBar(
            title = "",
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { showResendDialog(uiState, loginViewModel, key.phone) },
            actions = emptyList(),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            titleAlignment = TitleAlignment.Center,
        )
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "\u8f93\u5165\u9a8c\u8bc1\u7801",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.height(12.dp))
            // An 11-digit value such as 12345678901 is shown as "123 **** 8901". A value shorter
            // than seven characters is shown unmasked.
            val phone = key.phone
            // Masks the middle digits of the phone number
            val maskedPhone = if (phone.length >= 7) phone.take(3) + " **** " + phone.takeLast(4) else phone
            // The +86 prefix is fixed text and is not taken from the key.
            Text(
                text = "\u5df2\u53d1\u9001\u81f3 +86 " + maskedPhone,
                color = Color(0xFFB6BCC4),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The whole row is a tap target because the real input field is too narrow to hit.
            Box(
                modifier = Modifier.fillMaxWidth().clickable {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            ) {
                // Hidden input that receives the typed code; the boxes below display it
                BasicTextField(
                    value = code,
                    onValueChange = { code = it },
                    modifier = Modifier.width(1.dp).focusRequester(focusRequester),
                    textStyle = TextStyle(color = Color.Transparent),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Cells are fixed at six, matching the length check on the login button.
                    // Characters past the sixth stay in code but are never drawn.
                    for (index in 0 until 6) {
                        // For example, with code "12", cells 0 and 1 show "1" and "2", and
                        // getOrNull gives null for index 2 onward, so those cells show empty text.
                        val digit = code.getOrNull(index)?.toString() ?: ""
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(56.dp)
                                .background(Color.White, RoundedCornerShape(4.dp))
                                .clickable {
                                    focusRequester.requestFocus()
                                    keyboardController?.show()
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // This shade marks filled cells. With code "123", cells 0 to 2 get the
                            // darker grey and cells 3 to 5 the lighter one.
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(
                                        Color(if (index < code.length) 0xFFE8EAEE else 0xFFF3F4F6),
                                        RoundedCornerShape(4.dp),
                                    )
                            )
                            Text(
                                text = digit,
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.titleLarge.copy(
                                    fontSize = 26.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
            // The number keyboard is only a hint, so any characters may reach onLogin. The enabled
            // check only guarantees a length of six and that no request is already loading.
            Button(
                onClick = { loginViewModel.onLogin(key.phone, code) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 1.dp).height(48.dp),
                enabled = !uiState.isLoading && code.length == 6,
                shape = RoundedCornerShape(4.dp),
            ) {
                // The spinner replaces the label while loading, and the button is disabled at the
                // same time, so a second tap cannot resubmit.
                if (uiState.isLoading) {
                    CircularProgressIndicator()
                } else {
                    Text(text = "\u767b\u5f55")
                }
            }
        }
    }
}

/**
 * This is a plain function, not a composable, so it can be called from the back handler and the
 * click lambda. It reads timeCount from the uiState it is given, treating 60 as ready to send. Any
 * other value produces a toast that embeds that number, and onSendCode receives an empty
 * completion callback.
 */
fun showResendDialog(uiState: LoginUiState, loginViewModel: LoginViewModel, phone: String) {
    // Confirm asks for a fresh code for the same phone, or while the countdown runs tells how long
    // to wait. Dismiss goes back, and the dialog can be cancelled.
    GlobalUiBus.showAlertDialog(
        message = "\u8fd4\u56de\u540e\u9700\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801\uff0c\u70b9\u51fb\u6309\u94ae\u53ef\u4ee5\u7ee7\u7eed\u83b7\u53d6\u9a8c\u8bc1\u7801\uff01",
        confirmText = "\u83b7\u53d6\u9a8c\u8bc1",
        negativeText = "\u786e\u8ba4\u8fd4\u56de",
        onConfirm = {
            if (uiState.timeCount != 60) GlobalUiBus.showToast("请${uiState.timeCount}S后在获取")
            else loginViewModel.onSendCode(phone) {}
        },
        onNegative = { Navigator3.pop() },
        cancelable = true,
    )
}
