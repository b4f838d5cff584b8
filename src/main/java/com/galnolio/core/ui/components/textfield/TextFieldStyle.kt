package com.galnolio.core.ui.components.textfield

/**
 * Each entry has a function of the same name in TextFieldStyles.
 */
enum class TextFieldStyle {
    Default,    // 默认样式
    Primary,    // 主要样式
    Success,    // 成功样式
    Warning,    // 警告样式
    Error,      // 错误样式
    Info,       // 信息样式
    Dark,       // 暗色样式
    Transparent,// 透明背景
    Filled      // 填充样式
}
