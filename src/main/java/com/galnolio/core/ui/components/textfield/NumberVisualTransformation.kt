package com.galnolio.core.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 数字千分位视觉转换
 */
class NumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Empty input is returned as is, with an identity mapping.
        if (text.text.isEmpty()) return TransformedText(text, OffsetMapping.Identity)

        val formatted = TextFieldUtils.Formatters.formatNumber(text.text)

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // One comma per full three characters before the cursor, so 7 adds 2; offset 0
                // gives -1/3, which is 0.
                val commaCount = text.text.take(offset).length.minus(1) / 3
                return offset + commaCount
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Subtracts the commas actually present before the shown offset.
                val commaCount = formatted.take(offset).count { it == ',' }
                return (offset - commaCount).coerceAtLeast(0)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
