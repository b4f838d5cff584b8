/*
 * Shows an ID number through TextFieldUtils.Formatters.formatIdCard. Cursor positions are mapped
 * as if one separator follows the 6th raw character and another follows the 14th, which gives
 * 6-8-4 groups.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 身份证号视觉转换（6-8-4格式）
 */
class IdCardVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = TextFieldUtils.Formatters.formatIdCard(text.text)

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Raw offset 10 falls in the second group and becomes 11; raw offset 15 becomes
                // 17.
                val formattedText = text.text.take(offset)
                return when {
                    formattedText.length <= 6 -> formattedText.length
                    formattedText.length <= 14 -> formattedText.length + 1
                    else -> formattedText.length + 2
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Shown offsets from 7 to 15 drop one separator, so 11 maps back to 10. The result
                // is capped at the raw length.
                return when {
                    offset <= 6 -> offset
                    offset <= 15 -> offset - 1
                    else -> offset - 2
                }.coerceAtMost(text.text.length)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
