/*
 * Builds Validator instances for text fields; each one is a lambda that maps the input string to
 * TextValidationResult.Valid, or to Invalid with a message. Most factories wrap a single check.
 * email, phoneNumber, chineseName, url and username hand their pattern to regex, which compiles it
 * once when the factory is called and reuses it for every input. conditional and combine pass
 * existing validators to ConditionalValidator and CompositeValidator so that checks can be
 * chained. Where message is nullable, a null value falls back to a built-in message that includes
 * the limits.
 */
package com.galnolio.core.ui.components.textfield

import java.util.regex.Pattern

/**
 * 文本校验器构建工具类
 */
object TextValidators {

    /**
     * 必填校验
     */
    fun required(message: String = "此字段为必填项"): Validator {
        // Blank covers whitespace-only input too, so "   " fails just as the empty string does.
        return Validator { input ->
            if (input.isBlank()) {
                TextValidationResult.Invalid(message)
            } else {
                TextValidationResult.Valid
            }
        }
    }

    /**
     * 长度校验（支持 minLength 和 maxLength 合并）
     */
    fun lengthRange(min: Int, max: Int, message: String? = null): Validator {
        return Validator { text ->
            when {
                // The min check runs first, so with min 2 and max 5, "a" gets the min message and
                // "abcdef" (length 6) gets the max message; a supplied message replaces both.
                text.length < min -> TextValidationResult.Invalid(
                    message ?: "长度不能少于 $min 个字符"
                )

                text.length > max -> TextValidationResult.Invalid(
                    message ?: "长度不能超过 $max 个字符"
                )

                else -> TextValidationResult.Valid
            }
        }
    }

    /**
     * 最小长度校验
     */
    fun minLength(length: Int, message: String? = null): Validator {
        return Validator { input ->
            if (input.length < length) {
                TextValidationResult.Invalid(message ?: "最少需要 $length 个字符")
            } else {
                TextValidationResult.Valid
            }
        }
    }

    /**
     * 最大长度校验
     */
    fun maxLength(length: Int, message: String? = null): Validator {
        return Validator { input ->
            if (input.length > length) {
                TextValidationResult.Invalid(message ?: "最多允许 $length 个字符")
            } else {
                TextValidationResult.Valid
            }
        }
    }

    /**
     * 邮箱格式校验
     */
    fun email(message: String = "请输入有效的邮箱地址"): Validator {
        // The input needs a local part, an at sign, a domain with at least one dot, and a final
        // label of two or more letters.
        return regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", message)
    }

    /**
     * 手机号码校验（中国大陆）
     */
    fun phoneNumber(message: String = "请输入有效的手机号码"): Validator {
        // Only exactly 11 digits pass: a leading 1, then a second digit from 3 to 9, then nine
        // more digits.
        return regex("^1[3-9]\\d{9}$", message)
    }

    /**
     * 自定义正则表达式校验
     */
    fun regex(pattern: String, message: String): Validator {
        // The pattern is compiled here rather than inside the lambda, so it is parsed once per
        // validator, and an invalid pattern throws at this call rather than during validation.
        val compiled = Pattern.compile(pattern)
        return Validator { input ->
            if (compiled.matcher(input).matches()) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * 数字校验
     */
    fun number(message: String = "请输入有效的数字"): Validator {
        return Validator { input ->
            if (input.toDoubleOrNull() != null) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * 自定义条件校验
     */
    fun custom(predicate: (String) -> Boolean, message: String): Validator {
        return Validator { input ->
            if (predicate(input)) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * 条件校验（仅在条件满足时执行校验）
     */
    fun conditional(condition: (String) -> Boolean, validator: Validator): Validator {
        return ConditionalValidator(condition, validator)
    }

    /**
     * 组合多个校验器
     */
    fun combine(vararg validators: Validator): Validator {
        return CompositeValidator(validators.toList())
    }

    /**
     * 中文姓名校验
     */
    fun chineseName(message: String = "请输入有效的中文姓名"): Validator {
        // Only 2 to 10 characters pass, and all of them must fall in the given Unicode range, with
        // no spaces or other symbols.
        return regex("^[\\u4e00-\\u9fa5]{2,10}$", message)
    }

    /**
     * 身份证号码校验
     */
    fun idCard(message: String = "请输入有效的身份证号码"): Validator {
        return Validator { input ->
            if (isValidIdCard(input)) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * 银行卡号校验（去除空白字符后校验）
     */
    fun bankCard(message: String = "请输入有效的银行卡号"): Validator {
        return Validator { input ->
            if (isValidBankCard(input.replace(Regex("\\s"), ""))) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * URL格式校验
     */
    fun url(message: String = "请输入有效的网址"): Validator {
        return regex("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", message)
    }

    /**
     * 用户名格式校验（字母、数字、下划线）
     */
    fun username(minLength: Int = 3, maxLength: Int = 20, message: String? = null): Validator {
        // The bounds are written into the quantifier, so the defaults produce {3,20}. minLength
        // must not be greater than maxLength, or Pattern.compile throws.
        return regex(
            pattern = "^[a-zA-Z0-9_]{$minLength,$maxLength}$",
            message = message ?: "用户名只能包含字母、数字和下划线，长度为 $minLength-$maxLength 个字符"
        )
    }

    /**
     * 密码强度校验
     */
    fun passwordStrength(
        minLength: Int = 8,
        requireUppercase: Boolean = true,
        requireLowercase: Boolean = true,
        requireDigit: Boolean = true,
        requireSpecialChar: Boolean = true,
        message: String? = null
    ): Validator {
        return Validator { text ->
            val errors = mutableListOf<String>()

            if (text.length < minLength) {
                errors.add("至少 $minLength 个字符")
            }

            if (requireUppercase && !text.any { it.isUpperCase() }) {
                errors.add("包含大写字母")
            }

            if (requireLowercase && !text.any { it.isLowerCase() }) {
                errors.add("包含小写字母")
            }

            if (requireDigit && !text.any { it.isDigit() }) {
                errors.add("包含数字")
            }

            // A special character is any character that is not a letter or digit. all() returns
            // true on an empty string, so empty input also gets this error.
            if (requireSpecialChar && text.all { it.isLetterOrDigit() }) {
                errors.add("包含特殊字符")
            }

            if (errors.isEmpty()) {
                TextValidationResult.Valid
            } else {
                // With the defaults, "abc" fails the length, uppercase, digit and special rules,
                // which gives "密码必须至少 8 个字符、包含大写字母、包含数字、包含特殊字符" unless a message is supplied.
                TextValidationResult.Invalid(
                    message ?: "密码必须${errors.joinToString("、")}"
                )
            }
        }
    }

    /**
     * 确认密码校验
     */
    fun confirmPassword(
        originalPassword: String,
        message: String = "两次输入的密码不一致"
    ): Validator {
        return Validator { input ->
            if (input == originalPassword) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * 数字范围校验
     */
    fun numberRange(
        min: Double? = null,
        max: Double? = null,
        message: String? = null
    ): Validator {
        return Validator { input ->
            val value = input.toDoubleOrNull()
            // Unparsable input fails before either bound is checked, and a null min or max skips
            // that bound.
            when {
                value == null -> TextValidationResult.Invalid("请输入有效的数字")
                min != null && value < min -> TextValidationResult.Invalid(message ?: "数值不能小于 $min")
                max != null && value > max -> TextValidationResult.Invalid(message ?: "数值不能大于 $max")
                else -> TextValidationResult.Valid
            }
        }
    }

    /**
     * 整数校验
     */
    fun integer(message: String = "请输入有效的整数"): Validator {
        return Validator { input ->
            if (input.toIntOrNull() != null) {
                TextValidationResult.Valid
            } else {
                TextValidationResult.Invalid(message)
            }
        }
    }

    /**
     * 价格/金额校验（忽略千分位逗号）
     */
    fun price(
        minValue: Double = 0.0,
        maxValue: Double = Double.MAX_VALUE,
        decimalPlaces: Int = 2,
        message: String? = null
    ): Validator {
        return Validator { input ->
            val cleaned = input.replace(",", "")
            val value = cleaned.toDoubleOrNull()
            // The range checks run before the decimal-place check. "1,234.567" is in range but has
            // three digits after the dot, so with decimalPlaces 2 it fails with the decimal
            // message.
            when {
                value == null -> TextValidationResult.Invalid("请输入有效的价格")
                value < minValue -> TextValidationResult.Invalid(message ?: "价格不能小于 $minValue")
                value > maxValue -> TextValidationResult.Invalid(message ?: "价格不能大于 $maxValue")
                cleaned.contains(".") && cleaned.substringAfter(".").length > decimalPlaces ->
                    TextValidationResult.Invalid("小数位数不能超过 $decimalPlaces 位")

                else -> TextValidationResult.Valid
            }
        }
    }
}
