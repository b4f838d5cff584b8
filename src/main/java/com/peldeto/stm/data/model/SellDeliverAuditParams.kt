/*
 * Audit input that pairs an order id with the seller's delivery resource URLs; both are nullable.
 */
package com.peldeto.stm.data.model

data class  SellDeliverAuditParams(
  //订单编号
  var orderId : String? = null,
  //卖家发货资源url数组
  var sellerDeliverResUrls : List<String>? = null,

  )
