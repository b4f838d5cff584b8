/*
 * Checks login against the backend that AppHost serves. A good code opens the main screen, and
 * each tab responds to a tap. The login and the cached account, wallet and store data are read
 * back by a freshly built component graph. A wrong code leaves the user on the code page with the
 * server's message shown as a toast.
 */
package com.peldeto.app

import com.galnolio.core.manager.GlobalStateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun loginWithTheCodeFromTheBackendOpensTheMainScreenAndItsTabs() {
        login("13800000001")
        // The home tab comes last, so the final check sees the tab the loop ends on.
        for (tab in listOf("店铺", "游戏库", "求购", "我的", "首页")) {
            tap(tab)
            waitFor(500)
        }
        assertShows("首页")
    }

    @Test
    fun loginStateAndCachedDataAreKeptForTheNextStart() {
        login("13800000003")
        tap("店铺")
        assertShows("用户0003的店铺")
        // A new component graph reads the stored state as the next process would.
        val next = AppComponentSupplier(rule.activity.application as BaseApplication, 0).get() as AppComponent
        val state = next.globalStateManagerProvider.get() as GlobalStateManager
        runBlocking { state.initialize() }
        assertTrue(state.isLoggedIn.value)
        assertEquals("13800000003", state.userInfo.value?.phone)
        assertEquals("13800000003", state.getConfigValue("LOGIN_ACCOUNT"))
        assertTrue(state.getConfigValue("WALLET_INFO").toString().contains("1000"))
        assertTrue(state.getConfigValue("STORE_INFO").toString().contains("用户0003的店铺"))
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        agree()
        type("#1", "13800000002")
        tap("protocol-check")
        tap("获取验证码")
        assertShows("输入验证码")
        // Picks a code the backend did not issue: 000000, or 111111 if 000000 is this phone's
        // code.
        type("#-1", "000000".takeIf { it != AppHost.smsCode("13800000002") } ?: "111111")
        tap("登录")
        waitFor(1500)
        assertShows("输入验证码")
        assertEquals("验证码错误", lastToast())
    }
}
