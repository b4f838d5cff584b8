/*
 * Compose helpers that keep validation state objects alive across recompositions, plus internal
 * bank card and Chinese ID card checks. Unlike the Validators in TextFieldUtils, these checks
 * strip nothing and expect input that is already clean.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberFormValidationState(
    fields: Map<String, Validator>
): FormValidationState {
    // remember has no keys, so the state is built once from the first fields map, and maps passed
    // in later are ignored.
    return remember { FormValidationState(fields) }
}

// 验证状态
@Composable
fun rememberValidationState(
    initialValue: String = "",
    validator: Validator? = null
): ValidationState {
    // Built once; later initialValue or validator arguments do not replace it.
    return remember { ValidationState(initialValue, validator) }
}

// 银行卡验证
internal fun isValidBankCard(cardNumber: String): Boolean {
    // 检查长度
    if (cardNumber.length < 13 || cardNumber.length > 19) {
        return false
    }

    // 检查是否只包含数字
    if (!cardNumber.all { it.isDigit() }) {
        return false
    }

    // Luhn算法验证
    var sum = 0
    var alternate = false

    for (i in cardNumber.length - 1 downTo 0) {
        var digit = Integer.parseInt(cardNumber[i].toString())

        if (alternate) {
            digit *= 2
            if (digit > 9) {
                // Adding the two digits of a doubled value (16 gives 1 + 6 = 7) matches
                // subtracting 9.
                digit = (digit / 10) + (digit % 10)
            }
        }

        sum += digit
        alternate = !alternate
    }

    return sum % 10 == 0
}

// 身份证号验证（中国）
internal fun isValidIdCard(idCard: String): Boolean {
    // 检查长度
    if (idCard.length != 18) {
        return false
    }

    // 检查校验位
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val verifyCodes = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

    var sum = 0
    for (i in 0..16) {
        // Each of the first 17 characters is weighted by its position, and any non-digit among
        // them fails the check.
        val digit = idCard[i].toString().toIntOrNull() ?: return false
        sum += digit * weights[i]
    }

    // The weighted sum modulo 11 picks the expected last character; a sum of 189 gives 189 % 11 =
    // 2, which selects X.
    val verifyCode = verifyCodes[sum % 11]
    // This comparison ignores case, so a lowercase x is accepted.
    return idCard[17].equals(verifyCode, ignoreCase = true)
}
