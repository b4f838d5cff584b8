/*
 * Holds a text input's value and its latest validation outcome in Compose state, so UI reading
 * these properties recomposes when they change. updateValue stores the text and then calls
 * validate, which records the optional validator's result, or TextValidationResult.Valid when
 * there is none. isValid reads true while no result exists, and showError stays false until
 * validate has run, so an untouched field shows no error. reset and clearValidation drop back to
 * that unvalidated state.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 通用验证状态管理类
 *
 * 用于管理输入组件的验证状态
 * 可作为 StateHolder 在各种输入组件中使用
 *
 * @property initialValue 初始值
 * @property validator 验证器
 */
class ValidationState(
  initialValue: String = "",
  private val validator: Validator? = null,
) {
  /**
   * 输入值
   */
  var value: String by mutableStateOf(initialValue)
    private set

  /**
   * 验证结果
   */
  var validationResult: TextValidationResult? by mutableStateOf(null)
    private set

  /**
   * 是否已经进行过验证
   */
  var hasBeenValidated: Boolean by mutableStateOf(false)
    private set

  /**
   * 当前错误消息
   */
  val errorMessage: String?
    get() = validationResult?.errorMessage

  /**
   * 是否应该显示错误
   */
  val showError: Boolean
    get() = hasBeenValidated && !isValid

  /**
   * 是否有效
   */
  val isValid: Boolean
    get() = validationResult?.isValid ?: true

  /**
   * 更新输入值并验证
   *
   * @param newValue 新的输入值
   */
  fun updateValue(newValue: String) {
    value = newValue
    validate()
  }

  /**
   * 手动触发验证
   *
   * @return 验证结果
   */
  fun validate(): TextValidationResult {
    hasBeenValidated = true
    validationResult = validator?.validate(value) ?: TextValidationResult.Valid
    return validationResult!!
  }

  /**
   * 重置验证状态
   *
   * @param newValue 重置后的值（可选）
   */
  fun reset(newValue: String = "") {
    value = newValue
    hasBeenValidated = false
    validationResult = null
  }

  /**
   * 清除验证状态
   */
  fun clearValidation() {
    hasBeenValidated = false
    validationResult = null
  }
}
