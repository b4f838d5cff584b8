/*
 * Renders one of several slot contents picked by a fixed index: wallet record rows, or text-field
 * decoration content that shows a grey hint only while the field is empty. The caller passes a
 * State whose value type must match the index, a WalletRecordUiState for indexes 0 to 2 and a
 * TextFieldValue for any other, and an argument that is a WalletRecordItem or the inner text field
 * composable. A mismatch fails with a ClassCastException at the cast.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp

import com.peldeto.stm.data.model.WalletRecordItem
import com.peldeto.stm.viewmodel.wallet.WalletRecordUiState

/**
 * The State object itself is held, not its value, so each recomposition reads state.value afresh
 * and the hint disappears as soon as the text is no longer empty.
 */
class RechargeFieldContent(
    private val state: State<*>,
    private val index: Int,
) {
    // index 0-2 draw a wallet record row, the others draw a text field decoration with a placeholder
    @Composable
    operator fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                // Indexes 0, 1 and 2 run the same code, and each pairs the record with the
                // userInfo current at composition time.
                val item = arg as WalletRecordItem
                WalletRecordRow(item, (state.value as WalletRecordUiState).userInfo)
            }

            1 -> {
                val item = arg as WalletRecordItem
                WalletRecordRow(item, (state.value as WalletRecordUiState).userInfo)
            }

            2 -> {
                val item = arg as WalletRecordItem
                WalletRecordRow(item, (state.value as WalletRecordUiState).userInfo)
            }

            3 -> {
                val innerTextField = arg as (@Composable () -> Unit)
                // The hint is drawn before innerTextField, so the field paints on top of it, and
                // once any text exists only the field remains.
                if ((state.value as TextFieldValue).text.isEmpty()) {
                    Text(
                        "请输入收款人姓名（与信用o评估一致）",
                        color = Color(0xFFC0C1C2),
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                    )
                }
                innerTextField()
            }

            4 -> {
                val innerTextField = arg as (@Composable () -> Unit)
                if ((state.value as TextFieldValue).text.isEmpty()) {
                    Text(
                        "请输入" + "支付宝" + "账号",
                        color = Color(0xFFC0C1C2),
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                    )
                }
                innerTextField()
            }

            else -> {
                val innerTextField = arg as (@Composable () -> Unit)
                // The amount field puts hint and field in a full-width Box aligned CenterStart, so
                // the larger hint and the typed text overlap at the same start position instead of
                // stacking vertically.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    if ((state.value as TextFieldValue).text.isEmpty()) {
                        Text(
                            "输入金额",
                            color = Color(0xFFC0C1C2),
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 20.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            ),
                        )
                    }
                    innerTextField()
                }
            }
        }
    }
}
