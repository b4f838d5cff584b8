package com.peldeto.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The start command's body (see README): boots the app and takes a user's steps, one per line,
 * from the file named by -Dsteps, printing the toasts shown during each step and the screen after it,
 * on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class AppStart {
    init {
        AppHost.backend
        AppHost.readyNativeGraphics()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("-Dsteps=FILE is missing")).readLines()
        AppHost.wait(rule, 500)
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val word = line.substringBefore(' ')
            // "{code:PHONE}" stands for the login code the backend logged for PHONE (its SMS).
            val rest = Regex("\\{code:(\\d+)}").replace(line.substringAfter(' ', "")) { AppHost.smsCode(it.groupValues[1]) }
            println("> $line")
            val toasts = ShadowToast.shownToastCount()
            when (word) {
                "tap" -> AppHost.tap(rule, rest)
                "type" -> AppHost.type(rule, rest.substringBefore(' '), rest.substringAfter(' ', ""))
                "back" -> AppHost.back(rule)
                // The app's timers (such as the 60 s login-code countdown) run on the looper's clock: move it too.
                "wait" -> AppHost.wait(rule, rest.toLong()).also { ShadowLooper.idleMainLooper(rest.toLong(), TimeUnit.MILLISECONDS) }
                "screen" -> {}
                "shot" -> println("screenshot: ${AppHost.shot(rule, rest)}")
                // Files named relative to the directory the start command was called from.
                "pick" -> AppHost.pick(rule, rest.split(' ').filter { it.isNotBlank() }
                    .map { File(it).takeIf(File::isAbsolute) ?: File(System.getProperty("steps.dir", "."), it) })
                else -> println("unknown step: $word")
            }
            AppHost.wait(rule, 300)
            shadowOf(rule.activity.application).shownToasts.drop(toasts).forEach { println("toast: ${AppHost.toastText(it)}") }
            println(AppHost.screen(rule).joinToString(" | ", "screen: "))
        }
    }
}
