/*
 * Holds Compose observable state for the selected game, categories, game list and hero asset map.
 * Reassigning a property triggers recomposition, but changing a held list in place does not.
 */
package com.peldeto.stm.data.model

import android.annotation.SuppressLint
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 本地状态 - Compose版本
 * 使用mutableStateOf实现响应式状态管理
 */
@SuppressLint("MutableCollectionMutableState")
class LocalState {

    // 一级目录
    var gameItem by mutableStateOf<JewelryGameVO?>(null)
    // 目录
    var categoryData by mutableStateOf<MutableList<CategoryVo>?>(null)

    var jewelryGame by mutableStateOf<MutableList<JewelryGameVO>?>(null)

    // 英雄静态资源映射表：文件名 -> asset path
    var heroAssetMap by mutableStateOf(emptyMap<String, String>())

    // 按文件名（小写，可去掉扩展名）查找资源路径；http 地址原样返回
    fun getHeroAssetPath(fileName: String?): String? {
        // Reduces the name to its lowercase last path segment without query or fragment, e.g.
        // "/a/Hero.PNG?v=1" becomes "hero.png"; blank input returns null.
        val key = fileName?.trim()?.substringAfterLast('/')?.substringBefore('?')?.substringBefore('#')?.lowercase()
            ?.takeIf { it.isNotBlank() } ?: return null
        // Tries the exact key first, then the key without its extension, so "hero.png" also
        // matches a map key "hero".
        val path = heroAssetMap[key] ?: heroAssetMap[key.substringBeforeLast('.')]
        return if (fileName?.startsWith("http") == true) fileName else path
    }
}
