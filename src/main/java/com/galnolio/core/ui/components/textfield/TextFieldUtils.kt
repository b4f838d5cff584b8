/*
 * Groups stateless text helpers for input fields into three nested objects: Filters strip
 * disallowed characters from raw input, Formatters add grouping separators or spaces for display,
 * and Validators decide whether finished input is acceptable. The groups share no state and do not
 * call each other, so they can be used in any order. Within Filters, price delegates to decimal;
 * within Validators, isValidBankCard delegates to luhnCheck. PasswordStrength turns the score from
 * getPasswordStrength into a label and a color.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.ui.graphics.Color
import com.galnolio.core.ui.theme.SemanticColors
import java.text.DecimalFormat
import java.util.regex.Pattern

object TextFieldUtils {
    // ==================== 输入过滤器 ====================
    object Filters {
        // 保留数字和字母
        fun alphanumericOnly(input: String): String {
            return input.filter { it.isLetterOrDigit() }
        }

        // 只保留字母
        fun lettersOnly(input: String): String {
            return input.filter { it.isLetter() }
        }

        // 只保留数字
        fun numbersOnly(input: String): String {
            return input.filter { it.isDigit() }
        }

        // 保留小数
        fun decimal(
            input: String,
            decimalPlaces: Int = -1 // -1 表示不限制小数位数
        ): String {
            // A decimalPlaces of 0 or any negative value takes the unlimited branch, so only a
            // positive value caps the fraction.
            val regex = if (decimalPlaces > 0) {
                "^\\d*\\.?\\d{0,$decimalPlaces}$"
            } else {
                "^\\d*\\.?\\d*$"
            }

            val pattern = Pattern.compile(regex)
            // Input already in shape (digits, at most one dot, an allowed fraction length) is
            // returned as is; for example "12.5" with 2 places.
            if (pattern.matcher(input).matches()) {
                return input
            }

            // 分割整数和小数部分
            val parts = input.split(".")
            // Otherwise each side of the dot is reduced to digits and the fraction is truncated,
            // so "1a2.3456" with 2 places gives "12.34". Input with two or more dots keeps only
            // the digits before the first dot, so "1.2.3" gives "1".
            return when (parts.size) {
                1 -> parts[0].filter { it.isDigit() } // 只有整数部分
                2 -> {
                    val intPart = parts[0].filter { it.isDigit() }
                    val decimalPart = parts[1].filter { it.isDigit() }
                    val truncated = if (decimalPlaces > 0) {
                        decimalPart.take(decimalPlaces)
                    } else {
                        decimalPart
                    }
                    "$intPart.$truncated"
                }
                else -> parts[0].filter { it.isDigit() } // 处理非法输入
            }
        }

        /**
         * Returns a filter function instead of filtering, so it can be built once with its allowed
         * set and passed wherever a (String) -> String is expected.
         */
        fun customChars(allowedChars: String): (String) -> String = { input ->
            input.filter { it in allowedChars }
        }

        // 银行卡号过滤器
        fun bankCard(input: String): String {
            // Spaces are kept along with digits, so text already grouped by formatBankCard passes
            // through unchanged.
            return input.filter { it.isDigit() || it == ' ' }
        }

        // 邮箱过滤器
        fun email(input: String): String {
            return input.filter {
                it.isLetterOrDigit() || it in "@.-_+"
            }
        }

        // 用户名过滤器
        fun usernameChars(input: String): String {
            return input.filter {
                it.isLetterOrDigit() || it == '_'
            }
        }

        // 价格过滤器（两位小数）
        fun price(input: String): String {
            return decimal(input, 2)
        }

        // 身份证号过滤器
        fun idCard(input: String): String {
            return input.filter {
                // Both x and X pass, but the original case is kept; the cap of 18 applies after
                // filtering.
                it.isDigit() || it.toString().uppercase() == "X"
            }.take(18)
        }

        // 手机号过滤器
        fun phoneNumber(input: String): String {
            return input.filter {
                it.isDigit()
            }.take(11)
        }
    }

    // ==================== 输入格式化器 ====================
    object Formatters {
        // 金额格式化
        fun formatPrice(input: String): String {
            if (input.isEmpty()) return input
            return try {
                val number = input.toDouble()
                val formatter = DecimalFormat("#,##0.00")
                formatter.format(number)
            } catch (e: NumberFormatException) {
                input
            }
        }

        // 千分位格式化
        fun formatNumber(input: String): String {
            if (input.isEmpty()) return input
            return try {
                // toLong rejects a dot, so "1234.5" comes back unchanged while "1234567" becomes
                // "1,234,567".
                val number = input.toLong()
                val formatter = DecimalFormat("#,###")
                formatter.format(number)
            } catch (e: NumberFormatException) {
                input
            }
        }

        // 银行卡号格式化（4位一组）
        fun formatBankCard(input: String): String {
            val digits = input.filter { it.isDigit() }
            // The last group may be shorter: 18 digits give four groups of 4 and one of 2.
            val chunked = digits.chunked(4)
            return chunked.joinToString(" ")
        }

        // 手机号格式化
        fun formatPhoneNumber(input: String): String {
            val digits = input.filter { it.isDigit() }
            // Splits the digits as 3, 4 and the rest: "13812345678" gives "138 1234 5678" and five
            // digits give "138 12".
            return when {
                digits.length <= 3 -> digits
                digits.length <= 7 -> "${digits.substring(0, 3)} ${digits.substring(3)}"
                else -> "${digits.substring(0, 3)} ${digits.substring(3, 7)} ${digits.substring(7)}"
            }
        }

        // 身份证号格式化
        fun formatIdCard(input: String): String {
            val clean = input.filter { it.isDigit() || it.toString().uppercase() == "X" }
            // Splits as 6, 8 and the rest, so 18 characters show as groups of 6, 8 and 4.
            return when {
                clean.length <= 6 -> clean
                clean.length <= 14 -> "${clean.substring(0, 6)} ${clean.substring(6)}"
                else -> "${clean.substring(0, 6)} ${clean.substring(6, 14)} ${clean.substring(14)}"
            }
        }
    }

    // ==================== 输入验证器 ====================
    object Validators {
        // 邮箱验证
        fun isValidEmail(email: String): Boolean {
            val emailRegex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
            return Pattern.matches(emailRegex, email)
        }

        // 手机号验证（中国大陆）
        fun isValidPhoneNumber(phone: String): Boolean {
            val phoneRegex = "^1[3-9]\\d{9}$"
            // Separators are stripped before matching, so "138 1234 5678" passes; the pattern then
            // wants exactly 11 digits, starting with 1 and a second digit from 3 to 9.
            val cleanPhone = phone.filter { it.isDigit() }
            return Pattern.matches(phoneRegex, cleanPhone)
        }

        // 银行卡号验证（Luhn算法）
        fun isValidBankCard(cardNumber: String): Boolean {
            val cleanNumber = cardNumber.filter { it.isDigit() }
            // Length is counted on the digits alone, so spaced input such as formatBankCard's
            // output is accepted.
            if (cleanNumber.length < 16 || cleanNumber.length > 19) return false
            return luhnCheck(cleanNumber)
        }

        // Luhn算法验证
        private fun luhnCheck(cardNumber: String): Boolean {
            var sum = 0
            var doubleDigit = false
            // Walks from the rightmost digit and doubles every second one; a doubled value above 9
            // counts as (d % 10) + 1, so 7 doubles to 14 and counts as 5. The number passes when
            // the total is a multiple of 10.
            for (i in cardNumber.length - 1 downTo 0) {
                var digit = Integer.parseInt(cardNumber[i].toString())
                if (doubleDigit) {
                    digit *= 2
                    if (digit > 9) digit = (digit % 10) + 1
                }
                sum += digit
                doubleDigit = !doubleDigit
            }
            return sum % 10 == 0
        }

        /**
         * Length earns up to 2 points and each of lowercase, uppercase, digit and other character
         * earns 1, for a maximum of 6. For example "abcdefgh1" scores 1 + 1 + 1 = 3, which is
         * MEDIUM; an empty string scores 0 and is VERY_WEAK.
         */
        fun getPasswordStrength(password: String): PasswordStrength {
            var score = 0
            val feedback = mutableListOf<String>()

            // 长度检查
            if (password.length >= 12) {
                score += 2
                feedback.add("长度充足")
            } else if (password.length >= 8) {
                score += 1
                feedback.add("长度适中")
            } else {
                feedback.add("长度过短")
            }

            // 包含小写字母
            if (password.any { it.isLowerCase() }) {
                score += 1
                feedback.add("包含小写字母")
            }

            // 包含大写字母
            if (password.any { it.isUpperCase() }) {
                score += 1
                feedback.add("包含大写字母")
            }

            // 包含数字
            if (password.any { it.isDigit() }) {
                score += 1
                feedback.add("包含数字")
            }

            // 包含特殊字符
            if (password.any { !it.isLetterOrDigit() }) {
                // Anything that is neither letter nor digit counts, spaces included.
                score += 1
                feedback.add("包含特殊字符")
            }

            return when {
                score >= 5 -> PasswordStrength.STRONG
                score >= 3 -> PasswordStrength.MEDIUM
                score >= 1 -> PasswordStrength.WEAK
                else -> PasswordStrength.VERY_WEAK
            }
        }

        // URL 格式验证
        fun isValidUrl(url: String): Boolean {
            // Allows http, https or ftp, then a first character that is not whitespace, /, $, ., ?
            // or #, one more character of any kind, and then a run of non-whitespace.
            val urlRegex = "^(https?|ftp)://[^\\s/$.?#].[^\\s]*$"
            return Pattern.matches(urlRegex, url)
        }

        // 身份证号验证（简化版）
        fun isValidIdCard(idCard: String): Boolean {
            // Lowercase x survives the filter, and the pattern accepts either case in the last
            // place.
            val cleanId = idCard.filter { it.isDigit() || it.toString().uppercase() == "X" }
            if (cleanId.length != 18) return false

            // 检查地区码、出生日期与校验位格式
            val idRegex = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
            // After six digits with a nonzero first, the pattern wants a year starting with 18, 19
            // or 20, a month from 01 to 12, a day matching [0-2][1-9], 10, 20, 30 or 31, three
            // digits, and a final digit or X.
            return Pattern.matches(idRegex, cleanId)
        }
    }

    // 密码强度枚举
    enum class PasswordStrength(val label: String, val color: Color) {
        /**
         * Each strength carries a display label and a color; getPasswordStrength picks one from
         * its score.
         */
        VERY_WEAK("很弱", SemanticColors.Error500),
        WEAK("弱", Color(0xFFFF9800)),
        MEDIUM("中等", Color(0xFFFFEB3B)),
        STRONG("强", SemanticColors.Success500)
    }
}
