/*
 * Two decoration boxes for text fields, each showing a grey hint only while the field's text is
 * empty and always drawing the field itself in the same Box. The hint disappears as soon as one
 * character is entered. The contact version centres the hint vertically in a full-width row. The
 * feedback version fills its space and pins the hint to the top-left, so it sits on the first line
 * of a multi-line field.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp

// 联系方式输入框占位符
@Composable
fun ContactPlaceholder(textState: TextFieldValue, innerTextField: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        // Only the text is checked, not focus, so the hint stays visible while the field is
        // focused but still empty.
        if (textState.text.isEmpty()) {
            Text(
                "请输入联系方式",
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp)
            )
        }

        // Drawn after the hint so it stacks above it in the Box. Without this call the editable
        // text and cursor would not render at all.
        innerTextField()
    }
}

// 反馈内容输入框占位符
@Composable
fun Placeholder2(textState: TextFieldValue, innerTextField: @Composable () -> Unit) {
    // fillMaxSize with TopStart keeps the hint on the first line even when the field is tall;
    // CenterStart here would float it mid-box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (textState.text.isEmpty()) {
            Text(
                "填写10字以上的反馈，我们将尽快解决",
                color = Color(0xFFC0C1C2),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, lineHeight = 22.sp)
            )
        }

        // Drawn last for the same stacking reason as in ContactPlaceholder.
        innerTextField()
    }
}
