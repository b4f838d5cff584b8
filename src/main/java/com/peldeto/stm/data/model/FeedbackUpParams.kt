/*
 * Optional feedback request: text, picture URLs and contact details.
 */
package com.peldeto.stm.data.model

data class FeedbackUpParams(
    // 反馈内容
    var feedbackContent: String? = null,

    // 反馈图片
    var feedbackPicUrls: List<String>? = null,

    // 联系方式
    var contactInfo: String? = null,
)
