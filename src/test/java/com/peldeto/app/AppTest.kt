package com.peldeto.app

import java.util.concurrent.TimeUnit
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Boots the real app with the backend stand-in; the tests act as a user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    init {
        AppHost.backend
        AppHost.readyNativeGraphics()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    fun tap(text: String) = AppHost.tap(rule, text).also { AppHost.wait(rule, 300) }
    fun type(field: String, text: String) = AppHost.type(rule, field, text).also { AppHost.wait(rule, 200) }
    fun back() = AppHost.back(rule).also { AppHost.wait(rule, 300) }
    fun waitFor(ms: Long) = AppHost.wait(rule, ms)
    fun screen(): String = AppHost.screen(rule).joinToString(" | ")

    /** The text of the latest toast, the app's own toast layout included. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.let(AppHost::toastText)

    /** Waits until [text] shows (up to [ms] milliseconds) and fails with the screen otherwise. */
    fun assertShows(text: String, ms: Long = 4000) {
        val end = System.currentTimeMillis() + ms
        while (text !in screen() && System.currentTimeMillis() < end) waitFor(200)
        assertTrue("'$text' not on screen: ${screen()}", text in screen())
    }

    /** Waits until [text] has left the screen (up to [ms] milliseconds) and fails with the screen otherwise. */
    fun assertGone(text: String, ms: Long = 4000) {
        val end = System.currentTimeMillis() + ms
        while (text in screen() && System.currentTimeMillis() < end) waitFor(200)
        assertTrue("'$text' still on screen: ${screen()}", text !in screen())
    }

    /** Waits for the order-change reminder (the app polls for it) and closes it. */
    fun closeReminder() {
        assertShows("订单变动提醒", 8000)
        tap("关闭")
    }

    /** Taps [text] to open a page; the app takes one navigation per 400 ms (Navigator3), so the next waits. */
    fun open(text: String) {
        tap(text)
        waitFor(300)
    }

    /** First start: accepts the privacy agreement and waits for the login screen. */
    fun agree() {
        assertShows("同意")
        tap("同意")
        assertShows("手机号登录")
    }

    /** Logs in [phone] with the code the backend logged, and waits for the main screen. */
    fun login(phone: String) {
        agree()
        signIn(phone)
    }

    /** Logs out from the settings page and logs in [phone]: a second user on the same phone. */
    fun switchTo(phone: String) {
        tap("我的")
        tap("设置")
        tap("退出登录")
        tap("确认退出")
        assertShows("手机号登录")
        // The first login's 60 s code countdown still runs: wait it out, as the user would.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        signIn(phone)
    }

    private fun signIn(phone: String) {
        type("#1", phone)
        tap("protocol-check")
        tap("获取验证码")
        assertShows("输入验证码")
        type("#-1", AppHost.smsCode(phone))
        tap("登录")
        assertShows("游戏库")
    }
}
