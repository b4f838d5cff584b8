/*
 * Builds Compose text inputs that all render through one of two functions. AppTextField draws
 * either a transparent Material TextField or an OutlinedTextField that carries validation errors,
 * supporting text and a length counter. BorderlessTextField draws a transparent TextField without
 * those extras. The typed wrappers turn a TextFieldType into keyboard options, icons, masking, a
 * default validator and a default length cap, wrap the caller's onValueChange with a character
 * filter, and pass everything down. The caller owns the text; each field only reports edits, while
 * validation results and password visibility live in remembered state inside the composables.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import inputicons.PhoneIcon
import inputicons.SearchIcon
import passwordicon.PasswordIcon
import visibleicon.PasswordVisibleIcon
import java.util.regex.Pattern

/**
 * 基础文本输入框
 * @param value 输入框的值
 * @param onValueChange 值改变回调
 * @param modifier 修饰符
 * @param label 标签
 * @param placeholder 占位符
 * @param leadingIcon 前置图标
 * @param trailingIcon 后置图标
 * @param supportingText 辅助文本
 * @param isError 是否为错误状态
 * @param maxLength 最大长度限制
 * @param borderless 是否使用无边框样式
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    supportingText: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    validator: InputValidator? = null,
    validateOnChange: Boolean = true,
    focusRequester: FocusRequester? = null,
    borderless: Boolean = true
) {
    // Holds the latest validator result. Only the effect below replaces it, so with no validator,
    // or with validateOnChange off, it keeps its initial ValidationResult(true).
    var validationResult by remember { mutableStateOf(ValidationResult(true)) }

    // 实时验证
    LaunchedEffect(value) {
        // The effect is keyed on value, so it reruns after any composition in which the text
        // changed. The result it writes is state, which triggers one more recomposition, so an
        // error shows one pass after the edit. A null validator leaves the previous result in
        // place.
        if (validateOnChange) {
            validator?.let {
                validationResult = it.validate(value)
            }
        }
    }

    // The caller's isError and the validator's verdict are ORed, so either can mark the field as
    // an error. An explicit errorMessage wins over the validator's: errorMessage "Taken" with a
    // validator message "Invalid" shows "Taken".
    val displayError = isError || !validationResult.isValid
    val displayErrorMessage = errorMessage ?: validationResult.errorMessage

    // 无边框样式时容器与指示线均为透明，并忽略传入的 colors
    val fieldColors = if (borderless) {
        TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent
        )
    } else {
        colors
    }

    // The caller's modifier sizes the wrapping Column, while the field itself always fills the
    // Column's width. A focusRequester, when given, is attached to the field so callers can
    // request focus into it.
    Column(modifier = modifier) {
        var fieldModifier = Modifier.fillMaxWidth()
        if (focusRequester != null) {
            fieldModifier = fieldModifier.focusRequester(focusRequester)
        }

        // Over-long edits are cut, not rejected. With maxLength 5, pasting "abcdefg" hands the
        // caller "abcde". A maxLength of 0 always yields an empty string, and a negative value
        // makes take throw IllegalArgumentException.
        val limitedOnValueChange = { newValue: String ->
            if (maxLength == null || newValue.length <= maxLength) {
                onValueChange(newValue)
            } else {
                onValueChange(newValue.take(maxLength))
            }
        }

        // This branch passes no label, supportingText or isError, so error messages, supporting
        // text and the counter are drawn only by the outlined branch below, even though
        // displayError is still computed.
        if (borderless) {
            TextField(
                value = value,
                onValueChange = limitedOnValueChange,
                modifier = fieldModifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                placeholder = placeholder?.let {
                    { Text(it, style = textStyle.copy(color = Color(0xFFAAAAAA))) }
                },
                leadingIcon = leadingIcon?.let { icon ->
                    { Icon(imageVector = icon, contentDescription = null) }
                },
                trailingIcon = trailingIcon?.let { icon ->
                    {
                        // The icon gets an IconButton, and so a touch target, only when a click
                        // handler is supplied; otherwise it is plain decoration.
                        if (onTrailingIconClick != null) {
                            IconButton(onClick = onTrailingIconClick) {
                                Icon(imageVector = icon, contentDescription = null)
                            }
                        } else {
                            Icon(imageVector = icon, contentDescription = null)
                        }
                    }
                },
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                colors = fieldColors
            )
        } else {
            // The caller's colors are used here unchanged, and label and placeholder use the
            // default Text style instead of the grey placeholder style of the borderless branch.
            OutlinedTextField(
                value = value,
                onValueChange = limitedOnValueChange,
                modifier = fieldModifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                label = label?.let { { Text(it) } },
                placeholder = placeholder?.let { { Text(it) } },
                leadingIcon = leadingIcon?.let { icon ->
                    { Icon(imageVector = icon, contentDescription = null) }
                },
                trailingIcon = trailingIcon?.let { icon ->
                    {
                        if (onTrailingIconClick != null) {
                            IconButton(onClick = onTrailingIconClick) {
                                Icon(imageVector = icon, contentDescription = null)
                            }
                        } else {
                            Icon(imageVector = icon, contentDescription = null)
                        }
                    }
                },
                supportingText = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The error message replaces the supporting text only when the field is in
                        // error and a message exists. An error with no message keeps the
                        // supporting text but colours it with the error colour. With neither, an
                        // empty Text still fills the left slot so the counter stays on the right.
                        val text = if (displayError && displayErrorMessage != null) {
                            displayErrorMessage
                        } else {
                            supportingText ?: ""
                        }
                        val textColor = if (displayError) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                        Text(text, color = textColor)
                        // The counter reads the caller's current value: with maxLength 11 and
                        // "13800" it shows "5/11". Edits made in the field are cut before they
                        // reach the caller, so typing stops the count at "11/11".
                        if (maxLength != null) {
                            Text(
                                text = "${value.length}/$maxLength",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                },
                isError = displayError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                colors = fieldColors
            )
        }
    }
}

/**
 * 无边框文本输入框
 */
@Composable
fun BorderlessTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    ),
    validator: InputValidator? = null,
    validateOnChange: Boolean = true,
    focusRequester: FocusRequester? = null
) {
    var validationResult by remember { mutableStateOf(ValidationResult(true)) }

    LaunchedEffect(value) {
        if (validateOnChange) {
            validator?.let {
                validationResult = it.validate(value)
            }
        }
    }

    // Unlike AppTextField, the caller's modifier goes straight onto the field, with fillMaxWidth
    // appended after it.
    var fieldModifier = modifier.fillMaxWidth()
    if (focusRequester != null) {
        fieldModifier = fieldModifier.focusRequester(focusRequester)
    }

    // Masking comes from the keyboard type rather than a parameter: KeyboardType.Password always
    // applies PasswordVisualTransformation, and there is no visibility toggle. The default colors
    // make every container and indicator transparent.
    TextField(
        value = value,
        onValueChange = { newValue ->
            if (maxLength == null || newValue.length <= maxLength) {
                onValueChange(newValue)
            } else {
                onValueChange(newValue.take(maxLength))
            }
        },
        modifier = fieldModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder?.let { { Text(it) } },
        leadingIcon = leadingIcon?.let { icon ->
            { Icon(imageVector = icon, contentDescription = null) }
        },
        trailingIcon = trailingIcon?.let { icon ->
            {
                // A trailing icon becomes clickable only when onTrailingIconClick is set.
                if (onTrailingIconClick != null) {
                    IconButton(onClick = onTrailingIconClick) {
                        Icon(imageVector = icon, contentDescription = null)
                    }
                } else {
                    Icon(imageVector = icon, contentDescription = null)
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = if (keyboardOptions.keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        colors = colors
    )
}

/**
 * 表单输入框
 */
@Composable
fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    required: Boolean = false,
    type: TextFieldType = TextFieldType.Text,
    maxLength: Int? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    validator: InputValidator? = null,
    focusRequester: FocusRequester? = null,
    textStyle: TextStyle? = null,
    borderless: Boolean = false
) {
    // A required field gets " *" appended to its label, so "Email" is shown as "Email *".
    val displayLabel = if (required) "$label *" else label
    // A caller-supplied validator replaces the required check, and the required check in turn
    // replaces the type's default validator. TypedTextField falls back to its own validator only
    // when this value is null, so a required Email field is checked by Validators.required alone.
    // The required message is built from the label text.
    val finalValidator = validator ?: if (required) {
        Validators.required("${label}为必填项")
    } else null

    // Every option passes through unchanged except label and validator. A null textStyle makes
    // TypedTextField use the ambient LocalTextStyle.
    TypedTextField(
        value = value,
        onValueChange = onValueChange,
        type = type,
        modifier = modifier,
        label = displayLabel,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        maxLength = maxLength,
        validator = finalValidator,
        focusRequester = focusRequester,
        textStyle = textStyle,
        borderless = borderless
    )
}

/**
 * 多行文本输入框
 */
@Composable
fun MultilineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    minLines: Int = 3,
    maxLines: Int = 8,
    maxLength: Int? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    validator: InputValidator? = null,
    focusRequester: FocusRequester? = null,
    borderless: Boolean = false
) {
    // Forces multiline mode with the given line bounds, three to eight by default, and a keyboard
    // with ImeAction.Default. Colors, textStyle and keyboard actions keep AppTextField's defaults.
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = false,
        maxLines = maxLines,
        minLines = minLines,
        maxLength = maxLength,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default),
        validator = validator,
        focusRequester = focusRequester,
        borderless = borderless
    )
}

/**
 * 密码输入框
 */
@Composable
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = "密码",
    placeholder: String? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    maxLength: Int? = null,
    validator: InputValidator? = null,
    focusRequester: FocusRequester? = null,
    borderless: Boolean = false
) {
    // Visibility starts hidden and is only remembered, so it survives recomposition but resets
    // when the field leaves the composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // Captured so the Done key can clear focus from the field.
    val focusManager = LocalFocusManager.current

    // The trailing icon both shows and flips visibility: each tap toggles passwordVisible, which
    // swaps the icon and switches between PasswordVisualTransformation and no transformation.
    // readOnly is not exposed, so the field stays editable whenever it is enabled.
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        leadingIcon = PasswordIcon.imageVector(),
        trailingIcon = if (passwordVisible) PasswordVisibleIcon.imageVector() else com.bumptech.glide.f_2.h(),
        onTrailingIconClick = { passwordVisible = !passwordVisible },
        supportingText = supportingText,
        enabled = enabled,
        singleLine = true,
        maxLength = maxLength,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        validator = validator,
        focusRequester = focusRequester,
        borderless = borderless
    )
}

/**
 * 搜索框
 */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = "搜索...",
    onSearch: ((String) -> Unit)? = null,
    enabled: Boolean = true,
    focusRequester: FocusRequester? = null,
    borderless: Boolean = false
) {
    // Captured so the search key can clear focus after the query is reported.
    val focusManager = LocalFocusManager.current

    // The clear icon and its handler exist only while the text is non-empty. Tapping the icon
    // sends "" through onValueChange, so the caller's state decides whether the field actually
    // empties. The search key passes the current value to onSearch, if set, and then clears focus.
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        leadingIcon = SearchIcon.imageVector(),
        trailingIcon = if (value.isNotEmpty()) coil3.network.h_2.o() else null,
        onTrailingIconClick = if (value.isNotEmpty()) {
            { onValueChange("") }
        } else null,
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onSearch?.invoke(value)
            focusManager.clearFocus()
        }),
        focusRequester = focusRequester,
        borderless = borderless
    )
}

/**
 * 类型安全的输入框
 */
@Composable
fun TypedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    type: TextFieldType,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLength: Int? = null,
    validator: InputValidator? = null,
    focusRequester: FocusRequester? = null,
    textStyle: TextStyle? = null,
    borderless: Boolean = false
) {
    // Both keyboard actions below use this to clear focus.
    val focusManager = LocalFocusManager.current
    // Remembered for every type, but only the Password branches read it.
    var passwordVisible by remember { mutableStateOf(false) }

    // 按类型确定键盘选项、显示变换、图标、默认校验器与默认最大长度
    val fieldConfig: Tuple6<KeyboardOptions, VisualTransformation, ImageVector?, ImageVector?, InputValidator?, Int?> =
        when (type) {
            // Email shows a leading icon only in the outlined style; a borderless Email field gets
            // none.
            TextFieldType.Email -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                VisualTransformation.None,
                if (!borderless) com.bumptech.glide.e_2.s() else null,
                null,
                Validators.email,
                null
            )
            // Phone pairs a default cap of 11 with the digits-only filter further down.
            TextFieldType.Phone -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                VisualTransformation.None,
                PhoneIcon.imageVector(),
                null,
                Validators.phone,
                11
            )
            TextFieldType.Number -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                VisualTransformation.None,
                null,
                null,
                null,
                null
            )
            TextFieldType.Decimal -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                VisualTransformation.None,
                null,
                null,
                null,
                null
            )
            // This branch is rebuilt on every recomposition, so toggling passwordVisible swaps
            // both the mask and the trailing icon.
            TextFieldType.Password -> {
                Tuple6(
                    KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    PasswordIcon.imageVector(),
                    if (passwordVisible) PasswordVisibleIcon.imageVector() else com.bumptech.glide.f_2.h(),
                    null,
                    null
                )
            }
            // The clear icon appears only while the text is non-empty; onTrailingIconClick below
            // uses the same condition, so the icon and its handler come and go together.
            TextFieldType.Search -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                VisualTransformation.None,
                SearchIcon.imageVector(),
                if (value.isNotEmpty()) coil3.network.h_2.o() else null,
                null,
                null
            )
            TextFieldType.Multiline -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default),
                VisualTransformation.None,
                null,
                null,
                null,
                null
            )
            TextFieldType.Url -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                VisualTransformation.None,
                null,
                null,
                Validators.url,
                null
            )
            // The cap of 18 applies only when the caller passes no maxLength.
            TextFieldType.IdCard -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                VisualTransformation.None,
                null,
                null,
                Validators.idCard,
                18
            )
            // The digit-and-space filter below lets spaces through, so they count toward the
            // default cap of 19.
            TextFieldType.BankCard -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                BankCardVisualTransformation(),
                null,
                null,
                Validators.bankCard,
                19
            )
            else -> Tuple6(
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                VisualTransformation.None,
                null,
                null,
                null,
                null
            )
        }
    // The tuple is unpacked by position, so every branch must list keyboard options,
    // transformation, leading icon, trailing icon, validator and cap in that order. Types with no
    // branch fall back to a text keyboard with no icons, validator or cap.
    val (keyboardOptions, visualTransformation, leadingIcon, trailingIcon, defaultValidator, defaultMaxLength) =
        fieldConfig

    // Password toggles visibility; Search clears the value, only while it is non-empty. Every other
    // trailing icon is drawn without a click handler.
    val onTrailingIconClick: (() -> Unit)? = when (type) {
        TextFieldType.Password -> { { passwordVisible = !passwordVisible } }
        TextFieldType.Search -> if (value.isNotEmpty()) {
            { onValueChange("") }
        } else null
        else -> null
    }

    // AppTextField applies its length cut first and then calls this lambda. Pasting
    // "138-0013-8000" into a Phone field is cut to 11 characters, "138-0013-80", and then stripped
    // to the nine digits "138001380".
    val filteredOnValueChange = { newValue: String ->
        val filteredValue = when (type) {
            TextFieldType.Phone, TextFieldType.Number -> {
                newValue.filter { it.isDigit() }
            }
            TextFieldType.Decimal -> {
                // Decimal accepts optional digits, at most one dot, then optional digits, such as
                // "", "12.", ".5" or "3.14". An edit such as "3.1.4" or "-2" is dropped, and the
                // value from this composition is sent back unchanged.
                val regex = Pattern.compile("^\\d*\\.?\\d*$")
                if (regex.matcher(newValue).matches()) newValue else value
            }
            // BankCard keeps digits and spaces only, so "6222 ab1" becomes "6222 1".
            TextFieldType.BankCard -> {
                newValue.filter { it.isDigit() || it == ' ' }
            }
            else -> newValue
        }
        onValueChange(filteredValue)
    }

    // Multiline starts at three lines with unbounded height; every other type is held to one line.
    // The caller's maxLength and validator override the type defaults only when non-null. Both
    // keyboard actions just clear focus, so this wrapper has no search callback.
    AppTextField(
        value = value,
        onValueChange = filteredOnValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onTrailingIconClick = onTrailingIconClick,
        supportingText = supportingText,
        isError = isError,
        errorMessage = errorMessage,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = type != TextFieldType.Multiline,
        maxLines = if (type == TextFieldType.Multiline) Int.MAX_VALUE else 1,
        minLines = if (type == TextFieldType.Multiline) 3 else 1,
        maxLength = maxLength ?: defaultMaxLength,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onSearch = { focusManager.clearFocus() }
        ),
        textStyle = textStyle ?: LocalTextStyle.current,
        visualTransformation = visualTransformation,
        validator = validator ?: defaultValidator,
        focusRequester = focusRequester,
        borderless = borderless
    )
}

/**
 * 带输入限制的无边框输入框
 */
@Composable
fun TypedBorderlessTextField(
    value: String,
    onValueChange: (String) -> Unit,
    type: TextFieldType,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLength: Int? = null,
    validator: InputValidator? = null,
    focusRequester: FocusRequester? = null
) {
    // Both keyboard actions below use this to clear focus.
    val focusManager = LocalFocusManager.current

    // 按类型确定键盘选项、图标、默认校验器与默认最大长度
    val fieldConfig: Tuple5<KeyboardOptions, ImageVector?, ImageVector?, InputValidator?, Int?> = when (type) {
        // Unlike TypedTextField, Email always shows a leading icon here. There is no
        // transformation slot, because BorderlessTextField decides masking from the Password
        // keyboard type.
        TextFieldType.Email -> Tuple5(
            KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            com.bumptech.glide.e_2.s(),
            null,
            Validators.email,
            null
        )
        TextFieldType.Phone -> Tuple5(
            KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            PhoneIcon.imageVector(),
            null,
            Validators.phone,
            11
        )
        TextFieldType.Number -> Tuple5(
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            null,
            null,
            null,
            null
        )
        // Password is masked by BorderlessTextField, and its trailing icon gets no click handler
        // below, so visibility cannot be toggled.
        TextFieldType.Password -> Tuple5(
            KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            PasswordIcon.imageVector(),
            com.bumptech.glide.f_2.h(),
            null,
            null
        )
        TextFieldType.Search -> Tuple5(
            KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            SearchIcon.imageVector(),
            if (value.isNotEmpty()) coil3.network.h_2.o() else null,
            null,
            null
        )
        else -> Tuple5(
            KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            null,
            null,
            null,
            null
        )
    }
    // Decimal, BankCard, Url, IdCard and other types without a branch use the text keyboard, with
    // no default validator, cap or filter.
    val (keyboardOptions, leadingIcon, trailingIcon, defaultValidator, defaultMaxLength) = fieldConfig

    // Only Phone and Number are filtered. The length cut inside BorderlessTextField runs first, so
    // the Phone example in TypedTextField yields the same nine digits.
    val filteredOnValueChange = { newValue: String ->
        val filteredValue = when (type) {
            TextFieldType.Phone, TextFieldType.Number -> {
                newValue.filter { it.isDigit() }
            }
            else -> newValue
        }
        onValueChange(filteredValue)
    }

    val onTrailingIconClick: (() -> Unit)? = when (type) {
        TextFieldType.Search -> if (value.isNotEmpty()) {
            { onValueChange("") }
        } else null
        else -> null
    }

    // Colors and textStyle keep BorderlessTextField's defaults: transparent containers and
    // indicators, and the ambient text style.
    BorderlessTextField(
        value = value,
        onValueChange = filteredOnValueChange,
        modifier = modifier,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onTrailingIconClick = onTrailingIconClick,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = type != TextFieldType.Multiline,
        maxLines = if (type == TextFieldType.Multiline) Int.MAX_VALUE else 1,
        minLines = if (type == TextFieldType.Multiline) 3 else 1,
        maxLength = maxLength ?: defaultMaxLength,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onSearch = { focusManager.clearFocus() }
        ),
        validator = validator ?: defaultValidator,
        focusRequester = focusRequester
    )
}

/**
 * Renders an outlined AppTextField, a PasswordField and a SearchField, all with empty text. The
 * search field therefore shows no clear icon, and the password starts masked.
 */
@Preview(showBackground = true, widthDp = 380)
@Composable
fun TextFieldsPreview() {
    MaterialTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AppTextField(value = "", onValueChange = {}, borderless = false)
            PasswordField(value = "", onValueChange = {})
            SearchField(value = "", onValueChange = {})
        }
    }
}
