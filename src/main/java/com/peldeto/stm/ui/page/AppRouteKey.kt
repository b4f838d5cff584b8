package com.peldeto.stm.ui.page

/** 应用内所有导航目的地（路由键）的共同类型。 */
interface AppRouteKey
