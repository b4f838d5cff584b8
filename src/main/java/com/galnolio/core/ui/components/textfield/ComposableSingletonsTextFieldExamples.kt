/*
 * Holds the composable lambdas used to build the text field example screens, stored once as
 * properties of a singleton object so every composition reuses the same lambda instances. The
 * receiver types show where each one fits: `LazyItemScope` lambdas go into lazy list item slots,
 * `RowScope` lambdas into button content slots, and the `ColumnScope` lambda into a card body.
 * Several lambdas nest others: `stateExampleItemLambda` hands `readOnlyStatesLambda` to
 * `ExampleSection`, and `usageCardItemLambda` hands `usageCardLambda` to a `Card`. The last three
 * wrap whole example screens as plain `@Composable () -> Unit` values.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas shared by the text field examples.
 */
object ComposableSingletonsTextFieldExamples {

    /**
     * Title item for a lazy list; it is bold and uses `headlineMedium`, while
     * `ComposableSingletonsTextFields` shows the same string as `headlineSmall` without bold.
     */
    internal val examplesTitleItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "\u8f93\u5165\u6846\u7ec4\u4ef6\u793a\u4f8b",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )
    }

    /**
     * Shows three fixed states one above another, 12dp apart. Each field's `onValueChange` throws
     * edits away and its `value` is a literal, so the text never changes whatever the user does.
     */
    internal val readOnlyStatesLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // `readOnly = true` with `enabled` left at its default.
            AppTextField(
                value = "\u53ea\u8bfb\u6587\u672c",
                onValueChange = {},
                label = "\u53ea\u8bfb\u8f93\u5165\u6846",
                helperText = "\u6b64\u8f93\u5165\u6846\u4e3a\u53ea\u8bfb\u72b6\u6001",
                readOnly = true
            )
            // `enabled = false`, which differs from the read-only field above.
            AppTextField(
                value = "\u7981\u7528\u6587\u672c",
                onValueChange = {},
                label = "\u7981\u7528\u8f93\u5165\u6846",
                helperText = "\u6b64\u8f93\u5165\u6846\u5df2\u7981\u7528",
                enabled = false
            )
            // Sets both `isError` and `errorMessage`, with a `helperText` as well, so it shows how
            // the field handles having both messages.
            AppTextField(
                value = "\u9519\u8bef\u6587\u672c",
                onValueChange = {},
                label = "\u9519\u8bef\u72b6\u6001",
                helperText = "\u8fd9\u662f\u9519\u8bef\u72b6\u6001\u7684\u8f93\u5165\u6846",
                isError = true,
                errorMessage = "\u8f93\u5165\u5185\u5bb9\u6709\u8bef"
            )
        }
    }

    /**
     * The state fields are passed as the section's content lambda, not called here; they run when
     * `ExampleSection` invokes them.
     */
    internal val stateExampleItemLambda: @Composable LazyItemScope.() -> Unit = {
        ExampleSection("\u8f93\u5165\u6846\u72b6\u6001", readOnlyStatesLambda)
    }

    /**
     * Label only; the click action belongs to whichever button takes this as its content.
     */
    internal val clearAllButtonLambda: @Composable RowScope.() -> Unit = {
        Text("\u6e05\u7a7a\u6240\u6709")
    }

    internal val fillButtonLambda: @Composable RowScope.() -> Unit = {
        Text("\u586b\u5145\u793a\u4f8b")
    }

    /**
     * Built as a `ColumnScope` lambda so it can be passed straight to `Card(content = ...)` below;
     * the inner `Column` adds 16dp padding and 8dp gaps between the lines of text.
     */
    internal val usageCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "\u4f7f\u7528\u8bf4\u660e",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Each bullet line names one component by its class name and follows it with
            // description text; all of them use `bodyMedium`.
            Text(
                text = "\u2022 AppTextField: \u57fa\u7840\u901a\u7528\u8f93\u5165\u6846\uff0c\u652f\u6301\u5404\u79cd\u81ea\u5b9a\u4e49\u914d\u7f6e\uff0c\u5305\u62ecborderless\u53c2\u6570",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "\u2022 TypedTextField: \u7c7b\u578b\u5316\u8f93\u5165\u6846\uff0c\u6839\u636e\u7c7b\u578b\u81ea\u52a8\u914d\u7f6e\u952e\u76d8\u548c\u9a8c\u8bc1\uff0c\u652f\u6301borderless\u6a21\u5f0f",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "\u2022 FormField: \u8868\u5355\u8f93\u5165\u6846\uff0c\u652f\u6301\u5fc5\u586b\u6807\u8bb0\u548c\u81ea\u5b9a\u4e49\u9a8c\u8bc1\uff0c\u652f\u6301borderless\u6a21\u5f0f",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "\u2022 SearchField: \u641c\u7d22\u6846\uff0c\u4f18\u5316\u4e86\u641c\u7d22\u573a\u666f\u7684\u4ea4\u4e92\uff0c\u652f\u6301borderless\u6a21\u5f0f",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "\u2022 PasswordField: \u5bc6\u7801\u8f93\u5165\u6846\uff0c\u652f\u6301\u5bc6\u7801\u53ef\u89c1\u6027\u5207\u6362\uff0c\u652f\u6301borderless\u6a21\u5f0f",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "\u2022 MultilineTextField: \u591a\u884c\u6587\u672c\u8f93\u5165\u6846\uff0c\u9002\u7528\u4e8e\u957f\u6587\u672c\u8f93\u5165\uff0c\u652f\u6301borderless\u6a21\u5f0f",
                style = MaterialTheme.typography.bodyMedium
            )
            // The only line in `primary` colour, so the `borderless=true` note stands out from the
            // component bullets.
            Text(
                text = "\u2022 borderless\u53c2\u6570: \u6240\u6709\u8f93\u5165\u6846\u7ec4\u4ef6\u90fd\u652f\u6301borderless=true\u6765\u5b9e\u73b0\u65e0\u8fb9\u6846\u6837\u5f0f",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
            // Uses `onSurfaceVariant` instead of `primary`, which keeps this entry in the muted
            // colour.
            Text(
                text = "\u2022 BorderlessTextField: \u4e13\u95e8\u7684\u65e0\u8fb9\u6846\u8f93\u5165\u6846\uff0c\u57fa\u4e8eTextField\u5b9e\u73b0\uff08\u5df2\u5f03\u7528\uff0c\u5efa\u8bae\u4f7f\u7528borderless\u53c2\u6570\uff09",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Full-width card whose container colour is `surfaceVariant`, with `usageCardLambda` as its
     * body.
     */
    internal val usageCardItemLambda: @Composable LazyItemScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            content = usageCardLambda
        )
    }

    /**
     * Button label only; the click action is set by the caller.
     */
    internal val loginButtonLambda: @Composable RowScope.() -> Unit = {
        Text("\u767b\u5f55")
    }

    internal val registerButtonLambda: @Composable RowScope.() -> Unit = {
        Text("\u6ce8\u518c")
    }

    internal val textFieldExamplesLambda: @Composable () -> Unit = {
        TextFieldExamples()
    }

    internal val loginFormLambda: @Composable () -> Unit = {
        LoginFormExample()
    }

    internal val registerFormLambda: @Composable () -> Unit = {
        RegisterFormExample()
    }
}
