/*
 * Describes one order notification: its type, name and content, its source and holder, and its
 * notified and viewed flags, all nullable.
 */
package com.peldeto.stm.data.model

data class OrderNotice(
    val noticeType: String? = null,
    val noticeName: String? = null,
    val noticeContent: String? = null,
    val sourceId: String? = null,
    val sourceType: String? = null,
    val holderId: String? = null,
    val holderType: String? = null,
    val hasNotified: Boolean? = null,
    val hasViewed: Boolean? = null,
    val messageNoticeId: String? = null
)
