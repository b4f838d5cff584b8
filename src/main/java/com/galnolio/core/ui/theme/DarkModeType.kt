/*
 * Dark mode choice: force light, force dark, or follow the system.
 */
package com.galnolio.core.ui.theme

enum class DarkModeType {
    LIGHT,
    DARK,
    SYSTEM  // 跟随系统设置
}
