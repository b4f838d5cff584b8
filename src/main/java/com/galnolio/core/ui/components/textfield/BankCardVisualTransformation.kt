/*
 * Groups card digits in fours separated by spaces. filter strips any existing spaces first, then
 * pairs the grouped string with an offset mapping that adds one position for each space before the
 * cursor.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 银行卡号视觉转换（每4位一组）
 */
class BankCardVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.replace(" ", "")
        val formatted = buildString {
            digits.forEachIndexed { index, char ->
                if (index > 0 && index % 4 == 0) append(" ")
                append(char)
            }
        }

        val offsetMapping = object : OffsetMapping {
            // Raw offset 4 stays 4, just before the space, while raw offset 5 becomes 6.
            override fun originalToTransformed(offset: Int): Int {
                // 空格只出现在两组之间，末尾不加
                return offset + ((offset - 1).coerceAtLeast(0) / 4)
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Every fifth shown position is a space, so offset 6 in "1234 56" maps back to raw
                // offset 5.
                return offset - (offset / 5)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
