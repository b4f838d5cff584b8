/*
 * Pairs a required URL with an optional title, both mutable after construction.
 */
package com.peldeto.stm.data.model

data class WebData(var url: String,var title:String? = null)
