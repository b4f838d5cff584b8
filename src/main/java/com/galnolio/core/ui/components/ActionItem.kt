package com.galnolio.core.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 统一操作项数据类
 */
data class ActionItem(
    val icon: ImageVector? = null,
    val image: Int? = null,
    val contentDescription: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true
)
