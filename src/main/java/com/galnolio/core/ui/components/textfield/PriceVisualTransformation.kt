/*
 * Puts ¥ in front of a price formatted by TextFieldUtils.Formatters.formatPrice and shifts offsets
 * by that one prefix character. Empty text is shown unchanged with an identity mapping.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 价格视觉转换（带 ¥ 前缀）
 */
class PriceVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        if (text.text.isEmpty()) return TransformedText(text, OffsetMapping.Identity)

        val formatted = "¥" + TextFieldUtils.Formatters.formatPrice(text.text)

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // 简化的偏移计算，假设 ¥ 在开头
                return offset + 1
            }

            override fun transformedToOriginal(offset: Int): Int {
                // A cursor placed before the ¥, at shown offset 0, is clamped to raw offset 0
                // instead of -1.
                return (offset - 1).coerceAtLeast(0)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
