package com.galnolio.core.ui.components.textfield

/**
 * 验证结果数据类
 *
 * @property isValid 验证是否通过
 * @property errorMessage 验证失败时的错误信息
 */
data class ValidationResult(
  val isValid: Boolean,
  val errorMessage: String? = null
)
