/*
 * Builds InputValidator instances that each return a ValidationResult with an error message only
 * on failure. The length checks are factories whose optional message falls back to a default that
 * embeds the limits. The format checks are shared instances with fixed messages, and they pass
 * empty input.
 */
package com.galnolio.core.ui.components.textfield

import java.util.regex.Pattern

/**
 * 常用验证器集合
 */
object Validators {
  /**
   * 创建必填项验证器
   *
   * @param message 验证失败时的错误信息
   * @return 验证器函数
   */
  fun required(message: String = "此字段为必填项"): InputValidator {
    // Uses isBlank, so input of only spaces or tabs fails just like empty input.
    return InputValidator { input ->
      ValidationResult(
        isValid = input.isNotBlank(),
        errorMessage = if (input.isBlank()) message else null
      )
    }
  }

  /**
   * 邮箱格式验证器
   */
  val email: InputValidator = InputValidator { input ->
    val pattern = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
    // Pattern.matches compiles the pattern on every call and must match the whole input, not just
    // a part of it.
    val matches = input.isEmpty() || Pattern.matches(pattern, input)
    ValidationResult(
      isValid = matches,
      errorMessage = if (!matches) "请输入有效的邮箱地址" else null
    )
  }

  /**
   * 创建最小长度验证器
   *
   * @param length 最小长度
   * @param message 验证失败时的错误信息，默认包含最小长度信息
   * @return 验证器函数
   */
  fun minLength(length: Int, message: String? = null): InputValidator {
    return InputValidator { input ->
      val isValid = input.length >= length
      // Example: minLength(6) on "abc" gives 3 < 6, so it fails with "最少需要6个字符" unless a message
      // was passed.
      val errorMsg = message ?: "最少需要${length}个字符"
      ValidationResult(
        isValid = isValid,
        errorMessage = if (!isValid) errorMsg else null
      )
    }
  }

  /**
   * 创建最大长度验证器
   *
   * @param length 最大长度
   * @param message 验证失败时的错误信息，默认包含最大长度信息
   * @return 验证器函数
   */
  fun maxLength(length: Int, message: String? = null): InputValidator {
    return InputValidator { input ->
      val isValid = input.length <= length
      val errorMsg = message ?: "最多只能输入${length}个字符"
      ValidationResult(
        isValid = isValid,
        errorMessage = if (!isValid) errorMsg else null
      )
    }
  }

  /**
   * 创建长度范围验证器
   *
   * @param min 最小长度
   * @param max 最大长度
   * @param message 验证失败时的错误信息
   * @return 验证器函数
   */
  fun range(min: Int, max: Int, message: String? = null): InputValidator {
    return InputValidator { input ->
      val length = input.length
      // Both ends are inclusive: range(2, 4) accepts "ab" and "abcd" but rejects "a" and "abcde".
      val isValid = length in min..max
      val errorMsg = message ?: "字符长度应在${min}-${max}之间"
      ValidationResult(
        isValid = isValid,
        errorMessage = if (!isValid) errorMsg else null
      )
    }
  }

  /**
   * 手机号验证器
   */
  val phone: InputValidator = InputValidator { input ->
    val pattern = "^1[3-9]\\d{9}$"
    // Needs exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more.
    val matches = input.isEmpty() || Pattern.matches(pattern, input)
    ValidationResult(
      isValid = matches,
      errorMessage = if (!matches) "请输入有效的手机号码" else null
    )
  }

  /**
   * URL验证器
   */
  val url: InputValidator = InputValidator { input ->
    val pattern = "^(https?|ftp)://[^\\s/\$.?#].[^\\s]*$"
    val matches = input.isEmpty() || Pattern.matches(pattern, input)
    ValidationResult(
      isValid = matches,
      errorMessage = if (!matches) "请输入有效的网址" else null
    )
  }

  /**
   * 身份证号验证器
   */
  val idCard: InputValidator = InputValidator { input ->
    // 简单验证身份证号格式（中国大陆身份证号）
    val pattern = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
    // Expects 18 characters: six digits not starting with 0, a year from 1800 to 2099, a month
    // 01–12, a two-digit day, three digits, then a digit or X in either case.
    val matches = input.isEmpty() || Pattern.matches(pattern, input)
    ValidationResult(
      isValid = matches,
      errorMessage = if (!matches) "请输入有效的身份证号码" else null
    )
  }

  /**
   * 银行卡号验证器
   */
  val bankCard: InputValidator = InputValidator { input ->
    // 去除可能存在的空格
    val cleaned = input.replace(" ", "")
    // 银行卡号一般为16-19位数字
    val isValid = input.isEmpty() || (cleaned.length in 16..19 && cleaned.all { it.isDigit() })

    // Spaces are removed before counting, so "0000 0000 0000 0000" passes as 16 digits. The empty
    // check uses the raw input, so input of only spaces cleans to an empty string and fails the
    // 16–19 length test.
    ValidationResult(
      isValid = isValid,
      errorMessage = if (!isValid) "请输入有效的银行卡号" else null
    )
  }
}
