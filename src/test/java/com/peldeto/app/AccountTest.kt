package com.peldeto.app

import org.junit.Assert.assertEquals
import org.junit.Test

class AccountTest : AppTest() {

    @Test
    fun logoutFromSettingsReturnsToTheLoginScreen() {
        login("13800000021")
        tap("我的")
        tap("设置")
        assertShows("退出登录")
        tap("退出登录")
        assertShows("确认退出")
        tap("确认退出")
        assertShows("手机号登录")
    }

    @Test
    fun anotherUserLogsInAfterALogout() {
        login("13800000022")
        switchTo("13800000023")
        tap("我的")
        assertShows("用户0023")
    }

    @Test
    fun weChatSignInShowsTheCodesMessage() {
        agree()
        tap("protocol-check")
        tap("wechat-login")
        waitFor(500)
        assertEquals("请先安装微信", lastToast())
    }
}
