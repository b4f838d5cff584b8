package com.peldeto.app

import com.galnolio.core.manager.GlobalStateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun firstStartShowsPrivacyAgreementAndAgreeingLeadsToLogin() {
        assertShows("隐私政策")
        agree()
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
