/*
 * Returns a ColumnScope composable lambda instead of composing directly, so the caller decides
 * where the rows go. Each click handler is wrapped in remember, keyed on the objects it captures.
 * Recomposition reuses the same action object until one of those keys changes.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import actions.ProfileAvatarAction
import composables.rememberComposableContent

import com.peldeto.stm.viewmodel.person.PersonViewModel

// Content of the settings card: avatar row, divider, nickname row
fun PersonSettingsContent(
    viewModel: PersonViewModel,
    activity: androidx.activity.o_2?,
    nicknameState: MutableState<String>,
    avatarState: MutableState<String>
): @Composable ColumnScope.() -> Unit = {
    settingItem(
        "头像",
        onClick = remember(viewModel, activity) { ProfileAvatarAction(24, viewModel, activity) },
        trailingContent = rememberComposableContent(-1614533697, PersonAvatarContent(avatarState))
    )
    HorizontalDivider(
        thickness = 0.5.dp,
        color = Color(0xFFF0F1F2),
    )
    settingItem(
        "昵称",
        nicknameState.value,
        true,
        onClick = remember(nicknameState, viewModel, activity) {
            // Id 0 makes PersonPopupAction open the edit dialog in mode 2. The row shows
            // nicknameState.value, so any write to that state updates the row text.
            PersonPopupAction(nicknameState, viewModel, activity, 0)
        },
    )
}
