package com.galnolio.core.ui.theme

object Padding {
    /**
     * Values grow in steps of 4 up to ExtraLarge, then jump by 8 to Huge.
     */
    private val ExtraSmall = 4f
    private val Small = 8f
    private val Default = 12f
    private val Medium = 16f
    private val Large = 20f
    private val ExtraLarge = 24f
    private val Huge = 32f

    val extraSmall: Float get() = ExtraSmall
    val small: Float get() = Small
    val default: Float get() = Default
    val medium: Float get() = Medium
    val large: Float get() = Large
    val extraLarge: Float get() = ExtraLarge
    val huge: Float get() = Huge
}
