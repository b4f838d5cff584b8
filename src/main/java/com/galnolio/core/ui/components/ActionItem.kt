package com.galnolio.core.ui.components

import h0.f

/**
 * 统一操作项数据类
 */
data class ActionItem(
    val icon: f? = null,
    val image: Int? = null,
    val contentDescription: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true
)
