package com.peldeto.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    @Test
    fun loginWithTheCodeFromTheBackendOpensTheMainScreenAndItsTabs() {
        login("13800000001")
        for (tab in listOf("店铺", "游戏库", "求购", "我的", "首页")) {
            tap(tab)
            waitFor(500)
        }
        assertShows("首页")
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        agree()
        type("#1", "13800000002")
        tap("protocol-check")
        tap("获取验证码")
        assertShows("输入验证码")
        type("#-1", "000000".takeIf { it != AppHost.smsCode("13800000002") } ?: "111111")
        tap("登录")
        waitFor(1500)
        assertShows("输入验证码")
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }
}
