/*
 * Exercises the me tab's profile, real-name, feedback and account-deletion pages through the UI.
 * Each result is checked either in the state that a new component graph loads from storage or in
 * the backend's log. Gallery picks go through AppHost.pick with PNGs written by image, and
 * fillRealName fills the verification form, submits it and confirms the dialog.
 */
package com.peldeto.app

import android.graphics.Bitmap
import com.galnolio.core.manager.GlobalStateManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The me tab's own pages: profile, real-name verification, feedback, account deletion. */
class ProfileTest : AppTest() {

    @Test
    fun newNicknameAndAvatarShowAfterARestart() {
        login("13812000011")
        open("我的")
        open("设置")
        open("个人资料")
        tap("昵称")
        type("#-1", "小明")
        tap("确定")
        assertShows("小明")
        tap("头像")
        AppHost.pick(rule, listOf(image("avatar.png")))
        waitFor(1500)
        // The latest upload line in the backend's log names the avatar's stored address after its
        // '-> '. The stored profile must carry the same value.
        val uploaded = AppHost.backend.log().last { it.startsWith("upload ") }.substringAfter("-> ")
        // A new component graph reads the stored state as the next process would.
        val next = AppComponentSupplier(rule.activity.application as BaseApplication, 0).get() as AppComponent
        val state = next.globalStateManagerProvider.get() as GlobalStateManager
        // initialize runs to completion here, so the flows hold what was persisted before they are
        // read.
        runBlocking { state.initialize() }
        assertEquals("小明", state.userInfo.value?.nickname)
        assertEquals(uploaded, state.userInfo.value?.avatarUrl)
    }

    @Test
    fun realNameVerificationWithAValidIdNumberPasses() {
        login("13812000012")
        open("我的")
        open("设置")
        open("实名认证")
        assertShows("提交认证")
        fillRealName("张三", "11010519491231002X", "13812000012")
        assertShows("已认证")
        assertEquals("实名成功", lastToast())
    }

    @Test
    fun realNameVerificationRejectsWhatTheCodesChecksReject() {
        login("13812000013")
        open("我的")
        open("设置")
        open("实名认证")
        assertShows("提交认证")
        // A wrong check digit, a day the month lacks, a name too short, a phone number too short.
        fillRealName("张三", "110105194912310021", "13812000013")
        assertEquals("身份证号不合规", lastToast())
        fillRealName("张三", "110105194902300026", "13812000013")
        assertEquals("身份证号不合规", lastToast())
        fillRealName("张", "11010519491231002X", "13812000013")
        assertEquals("请输入正确的姓名", lastToast())
        fillRealName("张三", "11010519491231002X", "1381200001")
        assertEquals("请输入正确手机号", lastToast())
        // After every rejection the form still offers 提交认证, so none of the four attempts got
        // through.
        assertShows("提交认证")
    }

    @Test
    fun feedbackWithTwoImagesIsStoredOnTheBackend() {
        login("13812000014")
        open("我的")
        open("意见反馈")
        type("请描述你遇到的问题或建议", "搜索饰品时列表偶尔不刷新")
        tap("添加图片")
        AppHost.pick(rule, listOf(image("one.png"), image("two.png")))
        waitFor(300)
        tap("提交")
        assertShows("你反馈的内容已提交，我们将尽快处理")
        val stored = AppHost.backend.log().last { it.startsWith("feedback ") }
        // The stored feedback must hold the text and exactly two 'files/' references, one for each
        // picked image.
        assertTrue(stored, "搜索饰品时列表偶尔不刷新" in stored && Regex("files/").findAll(stored).count() == 2)
    }

    @Test
    fun deletingTheAccountLeadsToTheLoginScreen() {
        login("13812000015")
        open("我的")
        open("设置")
        tap("注销账号")
        tap("确认注销")
        assertShows("手机号登录")
        // The backend itself logs the account as deleted, so the check covers more than the app
        // returning to login.
        assertTrue(AppHost.backend.log().any { it.endsWith(" deleted") })
    }

    private fun fillRealName(name: String, idCard: String, phone: String) {
        type("姓名", name)
        type("身份证号", idCard)
        type("手机号", phone)
        tap("提交认证")
        tap("确认提交")
        // Gives the submission time to reach the backend and raise its toast before the caller
        // reads lastToast.
        waitFor(500)
    }

    /** A small PNG in the app's cache, as a photo in the gallery. */
    private fun image(name: String): File {
        val file = File(rule.activity.cacheDir, name)
        // A solid blue 48 by 48 bitmap compressed as PNG; a file of the same name is overwritten
        // on each call.
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
