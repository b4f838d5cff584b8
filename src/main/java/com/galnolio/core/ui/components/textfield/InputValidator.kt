package com.galnolio.core.ui.components.textfield

/**
 * 自定义校验器接口
 *
 * 实现此接口可以创建自定义的业务校验逻辑。
 *
 * ## 使用示例
 *
 * ```kotlin
 * class PasswordStrengthValidator : InputValidator {
 *     override fun validate(input: String): ValidationResult {
 *         return when {
 *             input.length < 8 -> ValidationResult.Invalid("密码至少8位")
 *             !input.any { it.isUpperCase() } -> ValidationResult.Invalid("密码需包含大写字母")
 *             !input.any { it.isLowerCase() } -> ValidationResult.Invalid("密码需包含小写字母")
 *             !input.any { it.isDigit() } -> ValidationResult.Invalid("密码需包含数字")
 *             else -> ValidationResult.Valid
 *         }
 *     }
 * }
 * ```
 */
fun interface InputValidator {
    /**
     * 校验输入内容
     *
     * @param input 待校验的输入内容
     * @return [ValidationResult] 校验结果
     */
    fun validate(input: String): ValidationResult
}
