package com.galnolio.core.ui.components.textfield

/**
 * 六元组数据类
 */
internal data class Tuple6<A, B, C, D, E, F>(
  val first: A,
  val second: B,
  val third: C,
  val fourth: D,
  val fifth: E,
  val sixth: F
)
