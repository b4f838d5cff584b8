/*
 * Submits real-name authentication with name, code and phone, showing loading while the result
 * flow is collected. A success closes the current screen and shows a success toast.
 */
package com.peldeto.stm.viewmodel.person

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun PersonViewModel.realNameAuthenticationOfSelfBody(
    name: String,
    code: String,
    phone: String
) {
    val authFlow = repository.realNameAuthenticationOfSelf(name, code, phone)
    setLoading(true)
    authFlow
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    Navigator3.pop()
                    GlobalUiBus.showToast("实名成功")

                }

                is NetworkResult.Failure -> {

                }
            }
            // Runs after the when block for every emitted result, success or failure, so loading
            // is cleared either way.
            setLoading(false)
        }.collect()
}
