/*
 * Three size steps, matching the nested objects of TextFieldSizes by name.
 */
package com.galnolio.core.ui.components.textfield

enum class TextFieldSize { Small, Medium, Large }
