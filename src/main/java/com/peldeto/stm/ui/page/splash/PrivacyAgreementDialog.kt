/*
 * Shows the splash-screen privacy consent card and its policy text. PrivacyAgreementDialog reads
 * the policy link from the splash view model's UI state and hands it to PrivacyAgreementText.
 * PrivacyAgreementText builds one annotated paragraph with two tagged link spans, and a tap on
 * either span pushes a web page for that link through Navigator3. Accepting is handed to the view
 * model's complete(), while declining finishes the hosting activity.
 */
package com.peldeto.stm.ui.page.splash

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.theme.FontSizes
import com.galnolio.core.ui.theme.Padding
import com.galnolio.core.ui.theme.Spacing
import com.peldeto.app.R
import com.peldeto.stm.data.model.WebData
import com.peldeto.stm.viewmodel.splash.SplashViewModel
import routes.WebPageKey

/** 隐私协议提示：两处“隐私政策”链接打开 [link] 指向的协议页面 */
@Composable
fun PrivacyAgreementText(link: String) {
    val plain = SpanStyle(color = Color(0xFF8D9095), fontSize = FontSizes.body)
    val linkStyle = SpanStyle(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
    val appName = stringResource(R.string.app_name)
    // Each pushStringAnnotation/pop pair wraps only the link words, so only taps inside those
    // spans carry an annotation. Each pop must follow its push, or the annotation would run on
    // over the plain text after it.
    val annotatedString = buildAnnotatedString {
        withStyle(plain) { append("\u3000\u3000感谢您信任并使用" + appName + "的产品和服务我们依据最新的法律法规、监管政策要求，制定了独立的") }
        pushStringAnnotation("p1", "1")
        withStyle(linkStyle) { append("隐私政策") }
        pop()
        withStyle(plain) { append("，特向您推送本提示。请您仔细阅读并充分理解相关条款。\n\n\u3000\u3000您点击“同意”，即表示您已阅读并同意上述协议条款，我们尽全力保障您的合法权益并继续为您提供优质的产品和服务。\n\n\u3000\u3000如您点击“不同意”，将可能导致无法继续使用我们的产品和服务。您可通过阅读完整版") }
        pushStringAnnotation("p2", "2")
        withStyle(linkStyle) { append("隐私政策") }
        pop()
        withStyle(plain) { append("了解详尽的条款内容。") }
    }
    ClickableText(
        text = annotatedString,
        modifier = Modifier.padding(horizontal = Padding.large),
        style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFF8D9095)),
        // 点击落在链接上时打开协议页面
        onClick = { offset ->
            if (annotatedString.getStringAnnotations(offset, offset).firstOrNull() != null) {
                Navigator3.navigate(WebPageKey(WebData(link, "隐私政策")))
            }
        }
    )
}

/** 启动页授权弹窗：同意后记录并继续启动，不同意则退出应用 */
@Composable
fun PrivacyAgreementDialog(vm: SplashViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and a new
    // linkPolicy recomposes the text with the new link.
    val uiState by vm.uiState.collectAsStateWithLifecycle()
    // The safe cast leaves activity null when the context is not an Activity, and then the decline
    // button does nothing.
    val activity = LocalContext.current as? Activity
    Card(
        modifier = Modifier.fillMaxWidth().padding(Spacing.huge),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(2.dp)
    ) {
        Column(modifier = Modifier.padding(vertical = Padding.large)) {
            PrivacyAgreementText(uiState.linkPolicy)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Padding.large),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                TextButton(onClick = { activity?.finish() }) { Text("不同意") }
                Button(onClick = { vm.complete() }) { Text("同意") }
            }
        }
    }
}
