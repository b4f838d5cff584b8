/*
 * Renders a single column that shows one field of each text field component, each holding its own
 * text. Six remembered strings each start empty, and each field writes only to its own state
 * through its `onValueChange`. Editing one field therefore leaves the others unchanged.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal lambda singleton for Compose.
 */
object ComposableSingletonsTextFields {

    /**
     * Fills the screen with 16dp padding and 16dp gaps between children.
     */
    internal val textFieldsContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // `remember` calls sit inside the `Column` content lambda, so each value lives as long
            // as this column stays in the composition.
            var plainText by remember { mutableStateOf("") }
            var emailText by remember { mutableStateOf("") }
            var phoneText by remember { mutableStateOf("") }
            var passwordText by remember { mutableStateOf("") }
            var searchText by remember { mutableStateOf("") }
            var multilineText by remember { mutableStateOf("") }
            // Same title string as the examples screen heading, here without bold.
            Text(
                text = "\u8f93\u5165\u6846\u7ec4\u4ef6\u793a\u4f8b",
                style = MaterialTheme.typography.headlineSmall
            )
            // `maxLength = 50` is passed to `AppTextField`; the 200 below differs because the
            // multiline field is meant for longer input.
            AppTextField(
                value = plainText,
                onValueChange = { plainText = it },
                label = "\u666e\u901a\u6587\u672c",
                hint = "\u8bf7\u8f93\u5165\u6587\u672c",
                maxLength = 50
            )
            // `type = TextFieldType.Email` selects the field's behaviour instead of separate
            // keyboard or validation arguments.
            TypedTextField(
                value = emailText,
                onValueChange = { emailText = it },
                type = TextFieldType.Email,
                label = "\u90ae\u7bb1\u5730\u5740",
                hint = "\u8bf7\u8f93\u5165\u90ae\u7bb1"
            )
            // Same component as the email field, with only `type` changed to `Phone`.
            TypedTextField(
                value = phoneText,
                onValueChange = { phoneText = it },
                type = TextFieldType.Phone,
                label = "\u624b\u673a\u53f7\u7801",
                hint = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7"
            )
            PasswordField(
                value = passwordText,
                onValueChange = { passwordText = it },
                label = "\u5bc6\u7801",
                hint = "\u8bf7\u8f93\u5165\u5bc6\u7801"
            )
            // Only field in this column without a `label`; it passes just a `hint`.
            SearchField(
                value = searchText,
                onValueChange = { searchText = it },
                hint = "\u641c\u7d22\u5185\u5bb9"
            )
            // `maxLength = 200`, four times the plain field's limit.
            MultilineTextField(
                value = multilineText,
                onValueChange = { multilineText = it },
                label = "\u591a\u884c\u6587\u672c",
                hint = "\u8bf7\u8f93\u5165\u591a\u884c\u6587\u672c",
                maxLength = 200
            )
        }
    }
}
