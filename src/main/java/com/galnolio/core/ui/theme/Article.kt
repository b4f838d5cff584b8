/*
 * Immutable article record; data-class equals, hashCode and copy cover all five fields.
 */
package com.galnolio.core.ui.theme

data class Article(
    val id: Int,
    val title: String,
    val summary: String,
    val author: String,
    val publishTime: String
)
