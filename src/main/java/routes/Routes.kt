package routes

import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.WebData
import com.peldeto.stm.ui.page.AppRouteKey

/** 启动页 */
data object StartRoute : AppRouteKey

/** 首页（主界面） */
data object HomeRoute : AppRouteKey

/** 登录页 */
data object LoginRoute : AppRouteKey

/** 验证码输入页 */
data class InputCodeKey(val phone: String) : AppRouteKey

/** 搜索页，arg 为搜索类型或关键字 */
data class SearchRoute(val arg: String) : AppRouteKey

/** 饰品列表页 */
data class CategoryRoute(val category: String) : AppRouteKey

/** 上架选择页（BUY / PUSH） */
data class TradeRoute(val route: String) : AppRouteKey

/** 支付结果页 */
data class PaymentResultRoute(val params: PaymentResultParams) : AppRouteKey

/** 网页 */
data class WebPageKey(val data: WebData) : AppRouteKey {
    val page: WebData get() = data
}

/** 饰品购买/供应表单页 */
data class FormRoute(val sellItem: SellItemInfoVO) : AppRouteKey

/** 饰品出售详情页 */
data class JewelryBuyDetailsRoute(val sellItem: SellItemInfoVO) : AppRouteKey {
    val item: SellItemInfoVO get() = sellItem
}

/** 饰品详情页 */
data class JewelryDetailRoute(val jewelry: JewelryInfoVO) : AppRouteKey

/** 求购详情页 */
data class BuyItemKey(val buyingInfo: BuyingInfoVO) : AppRouteKey {
    val buyItem: BuyingInfoVO get() = buyingInfo
}

/** CDKey 购买预览页 */
data class CDKeyProductHolder(val product: CDKeyProductItem) : AppRouteKey

/** CDKey 出售列表页 */
data class CDKeyItemHolder(val item: CDKeyProductItem) : AppRouteKey

/** CDKey 发布页 */
data class CDKeyPushRoute(val item: CDKeyProductItem) : AppRouteKey

/** CDKey 列表页 */
data object CDKeyListRoute : AppRouteKey

/** 订单详情页 */
data class OrderDetailsRoute(val order: SellOrderInfoVO) : AppRouteKey {
    val data: SellOrderInfoVO get() = order
    val info: SellOrderInfoVO get() = order
}

/** CDKey 商品详情页 */
data object ProductDetailRoute : AppRouteKey

/** 提现页 */
data object WithdrawRoute : AppRouteKey {
    operator fun invoke() = this
}

/** 实名认证页 */
data object IdentityVerifyRoute : AppRouteKey

/** 个人资料编辑页 */
data object ProfileEditRoute : AppRouteKey

/** 账号与安全页 */
data object AccountSecurityRoute : AppRouteKey

/** 账号信息表单页 */
data object AccountFormKey : AppRouteKey

/** 银行卡页 */
data object BankCardRoute : AppRouteKey

/** 意见反馈页 */
data object FeedbackKey : AppRouteKey

/** 充值记录页 */
data object RechargeRecordsKey : AppRouteKey

/** 提现明细页 */
data object WithdrawalRecordsKey : AppRouteKey

/** 出售饰品订单列表 */
data object SellItemOrderRoute : AppRouteKey

/** 求购饰品订单列表 */
data object BuyItemOrderRoute : AppRouteKey

/** 出售 CDKey 订单列表 */
data object SellCdkeyOrderRoute : AppRouteKey

/** 店铺页 */
data object StoreRoute : AppRouteKey

/** 店铺编辑页 */
data object StoreEditRoute : AppRouteKey

/** 饰品上架编辑页 */
data object JewelryPushEditRoute : AppRouteKey

/** 发布出售信息页 */
data object PublishRoute : AppRouteKey {
    operator fun invoke() = this
}

/** 单个饰品的市场页（出售与求购列表） */
data class ScreenKey(val jewelry: JewelryInfoVO) : AppRouteKey
