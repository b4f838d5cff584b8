/*
 * Opens a bottom popup only when the keyword is non-empty and the filter text is non-empty;
 * otherwise it does nothing. The popup content is a TextFieldContentLambda built from the route,
 * view model, activity, filter text and both tab states, wrapped by S.i_2 under a fixed key.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.ui.components.textfield.TextFieldContentLambda
import com.peldeto.stm.viewmodel.store.StoreViewModel
import routes.FormRoute

class SearchSubmitAction(
    val keywordState: MutableState<*>,
    val filterTextState: MutableState<*>,
    val navState: FormRoute,
    val viewModel: StoreViewModel,
    val activityHandle: androidx.activity.ComponentActivity,
    val activeTabState: MutableState<*>,
    val activeTradeTabState: MutableState<*>,
) : () -> Any? {
    override operator fun invoke(): Any? {
        // A null keyword counts as empty. The filter text is cast only after the keyword check
        // passes, and a null value there throws.
        val keyword = keywordState.value as String?
        if (!keyword.isNullOrEmpty() && (filterTextState.value as String).isNotEmpty()) {
            GlobalUiBus.showPopup(
                S.i_2(
                    TextFieldContentLambda(
                        navState,
                        viewModel,
                        activityHandle,
                        filterTextState,
                        activeTabState,
                        activeTradeTabState,
                    ),
                    -1050243573,
                    true,
                ),
                DialogStyle.Bottom,
                true,
                true,
            )
        }
        return Unit
    }
}
