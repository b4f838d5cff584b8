/*
 * Keeps one ValidationState per field name plus an observable validity flag for the whole form.
 * Field states are created on first lookup, each with the validator registered under its name.
 * setFieldValue, validateAll, clearAllValidation and resetAll all set the shared flag afterwards.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.runtime.mutableStateOf

/**
 * 表单校验状态管理器
 *
 * 用于管理多个输入框的校验状态。
 *
 * @property fieldValidators 字段校验器映射
 */
class FormValidationState(
    private val fieldValidators: Map<String, Validator>
) {
    private val fieldStates = mutableMapOf<String, ValidationState>()
    /**
     * This is Compose state, so UI that reads isValid() recomposes when the flag changes.
     */
    private val validState = mutableStateOf(true)

    private fun setValid(value: Boolean) {
        validState.value = value
    }

    fun getFieldState(fieldName: String): ValidationState {
        return fieldStates.getOrPut(fieldName) {
            // A name missing from fieldValidators gets a state with a null validator.
            ValidationState(validator = fieldValidators[fieldName])
        }
    }

    fun getFieldValue(fieldName: String): String {
        return getFieldState(fieldName).value
    }

    fun setFieldValue(fieldName: String, value: String) {
        val state = getFieldState(fieldName)
        state.updateValue(value)
        updateFormValidation()
    }

    fun validateAll(): Boolean {
        var allValid = true
        // Only fields already looked up exist in this map, so a registered field that was never
        // touched is not validated.
        fieldStates.values.forEach { state ->
            val result = state.validate()
            if (!result.isValid) {
                allValid = false
            }
        }
        setValid(allValid)
        return allValid
    }

    fun clearAllValidation() {
        fieldStates.values.forEach { it.clearValidation() }
        setValid(true)
    }

    fun resetAll() {
        fieldStates.values.forEach { it.reset() }
        setValid(true)
    }

    fun isValid(): Boolean {
        return  validState.value
    }

    private fun updateFormValidation() {
        // 根据各字段当前状态汇总表单有效性
        val allValid = fieldStates.values.all { it.isValid }
        setValid(allValid)
    }
}
