package com.galnolio.core.ui.components.textfield

/**
 * This only labels input kinds; no keyboard or validation rule is set here.
 */
enum class TextFieldType {
    Text,       // 普通文本
    Email,      // 邮箱输入
    Phone,      // 手机号输入
    Number,     // 数字输入
    Decimal,    // 小数输入（带小数点）
    Password,   // 密码输入
    Search,     // 搜索输入
    Multiline,  // 多行文本
    Url,        // URL 输入
    IdCard,     // 身份证输入
    BankCard    // 银行卡输入
}
