package com.peldeto.app

import com.galnolio.core.manager.GlobalStateManager
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun firstStartShowsPrivacyAgreementAndAgreeingLeadsToLogin() {
        assertShows("隐私政策")
        agree()
    }

    @Test
    fun policyLinkOpensItsPageAndBackReturns() {
        assertShows("同意")
        // A finger on the link's words, not the middle of the paragraph.
        val text = rule.onNode(hasText("隐私政策", substring = true) and hasClickAction().not(), useUnmergedTree = true)
        val layout = ArrayList<TextLayoutResult>()
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        val box = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf("隐私政策"))
        text.performTouchInput { click(box.center) }
        waitFor(1000)
        // The page on top comes last: the policy page's title bar.
        assertTrue(screen(), screen().endsWith("同意 | 隐私政策"))
        back()
        assertTrue(screen(), screen().endsWith("不同意 | 同意"))
    }

    @Test
    fun agreementIsKeptForTheNextStart() {
        agree()
        // A new component graph reads the stored state as the next process would.
        val next = AppComponentSupplier(rule.activity.application as BaseApplication, 0).get() as AppComponent
        val state = next.globalStateManagerProvider.get() as GlobalStateManager
        runBlocking { state.initialize() }
        assertTrue(state.isAgree.value)
    }
}
