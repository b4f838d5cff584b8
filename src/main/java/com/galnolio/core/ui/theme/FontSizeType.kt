package com.galnolio.core.ui.theme

/**
 * 文字大小类型枚举
 */
enum class FontSizeType {
    /**
     * 紧凑型
     */
    COMPACT, // 紧凑
    
    /**
     * 默认型
     */
    DEFAULT,  // 默认
    
    /**
     * 宽松型
     */
    RELAXED // 宽松
}
