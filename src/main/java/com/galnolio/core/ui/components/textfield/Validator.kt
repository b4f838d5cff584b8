/*
 * A single-method interface, so a lambda from String to TextValidationResult converts to it.
 */
package com.galnolio.core.ui.components.textfield

fun interface Validator {
  fun validate(input: String): TextValidationResult
}
