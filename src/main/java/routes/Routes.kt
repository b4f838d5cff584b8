package routes

import com.peldeto.stm.ui.page.AppRouteKey

/** 启动页 */
data object StartRoute : AppRouteKey

/** 首页（主界面） */
data object HomeRoute : AppRouteKey

/** 登录页 */
data object LoginRoute : AppRouteKey
