/*
 * Displays a phone number through TextFieldUtils.Formatters.formatPhoneNumber. Cursor positions
 * are mapped as if separators follow the 3rd and 7th digits, matching 3-4-4 groups.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 手机号视觉转换（3-4-4格式）
 */
class PhoneNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = TextFieldUtils.Formatters.formatPhoneNumber(text.text)

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // 计算在格式化文本中的位置
                val formattedText = text.text.take(offset).filter { it.isDigit() }
                // Only digits before the cursor count, so raw offset 5 becomes 6 and raw offset 9
                // becomes 11.
                return when {
                    formattedText.length <= 3 -> formattedText.length
                    formattedText.length <= 7 -> formattedText.length + 1
                    else -> formattedText.length + 2
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Shown offsets from 4 to 8 drop one separator, so 6 maps back to 5. The result
                // never exceeds the raw length.
                return when {
                    offset <= 3 -> offset
                    offset <= 8 -> offset - 1
                    else -> offset - 2
                }.coerceAtMost(text.text.length)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
