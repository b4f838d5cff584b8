/*
 * Displays a number with thousands commas from TextFieldUtils.Formatters.formatNumber and maps
 * cursor positions by counting the commas in the shown string. Empty text passes through with an
 * identity mapping.
 */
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
        if (text.text.isEmpty()) return TransformedText(text, OffsetMapping.Identity)

        val formatted = TextFieldUtils.Formatters.formatNumber(text.text)

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Walks the shown text until `offset` non-comma characters have passed.
                var nonComma = 0
                var index = 0
                // For "1,234" and raw offset 2, the walk passes '1', ',' and '2', then returns 3.
                while (index < formatted.length && nonComma < offset) {
                    if (formatted[index] != ',') nonComma++
                    index++
                }
                return index
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Commas before the shown offset are subtracted, so offset 3 in "1,234" maps back
                // to 2.
                val commaCount = formatted.take(offset).count { it == ',' }
                return (offset - commaCount).coerceAtLeast(0)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
