/*
 * Implements a three-argument callback that draws one of two composable bodies, picked by the mode
 * field. Mode 0 builds a ContentDisposableEffect from the key sets and state and passes it to
 * L_2.a with the current key. It then removes duplicate decorators, wraps the content lambda in
 * each one, and renders the result. Mode 1 renders a run of AboutPage.SettingRow entries from the
 * user, UI, friend-code and Steam ID states, and caches each row's click handlers in composer
 * slots between calls. Both modes take the composer from the second argument and flags from the
 * third, and they ignore the first.
 */
package app.effects

import app.compose.ComposableLambdaFactory
import app.decorator.DecoratorLambda
import app.function.Lambda0
import app.function.Lambda1
import app.function.Lambda3
import androidx.activity.o_2
import androidx.collection.O_2
import androidx.compose.runtime.L_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2
import com.galnolio.core.model.UserInfo
import com.peldeto.stm.ui.page.person.AboutPage
import com.peldeto.stm.ui.page.person.AccountDialogAction
import com.peldeto.stm.ui.page.person.PersonActionHandler
import com.peldeto.stm.ui.page.person.PersonItemAction
import com.peldeto.stm.ui.page.person.PersonPopupAction
import com.peldeto.stm.viewmodel.person.PersonUiState
import com.peldeto.stm.viewmodel.person.PersonViewModel

/**
 * Shared composable body: mode 0 renders decorated content, mode 1 renders the account settings card.
 */
class PersonSettingsContent private constructor(
    val mode: Int,
    val viewState: Any?,
    val friendCodeState: i0_2,
    val viewModel: Any?,
    val backDispatcher: Any?,
    val steamIdState: Any?,
    val userInfoState: Any?,
) : Lambda3 {

    /**
     * Selects mode 1, the settings rows, and stores each argument in the field of the same name.
     */
    constructor(
        viewState: i0_2,
        friendCodeState: i0_2,
        viewModel: PersonViewModel,
        backDispatcher: o_2,
        steamIdState: i0_2,
        userInfoState: i0_2,
    ) : this(1, viewState, friendCodeState, viewModel, backDispatcher, steamIdState, userInfoState)

    /**
     * Selects mode 0 and reuses the shared fields under other names: keys goes to viewState, state
     * to friendCodeState, previousKeys to viewModel, key to backDispatcher, decorators to
     * steamIdState and content to userInfoState. The mode 0 branch of invoke reads them back in
     * that mapping.
     */
    constructor(
        keys: Set<*>,
        key: Any?,
        previousKeys: Set<*>,
        state: i0_2,
        decorators: List<*>,
        content: ContentLambda,
    ) : this(0, keys, state, previousKeys, key, decorators, content)

    /**
     * Every mode other than 0 falls to the settings branch. Both branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (mode) {
            0 -> {
                val keys = viewState as Set<*>
                val previousKeys = viewModel as Set<*>
                val decorators = steamIdState as List<*>
                var content = userInfoState as ContentLambda
                val composer = p2 as t_2
                val flags = p3 as Int

                // The body runs only when composer.T returns true; otherwise composer.W is called.
                // T is given bit 0 of flags and whether the 0x11 bits differ from 16, so flags =
                // 16 passes 0 and false.
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val key = backDispatcher
                    val changed = composer.h(keys) or composer.h(key) or composer.h(previousKeys) or
                        composer.f(friendCodeState)
                    var effect = composer.Q()
                    // The cached effect is rebuilt when any of the four inputs reports a change,
                    // or when the stored slot is identical to n_2.a. A stable key and sets
                    // therefore keep the same effect object across calls.
                    if (changed || effect === n_2.a) {
                        effect = ContentDisposableEffect(keys, key, previousKeys, friendCodeState)
                        composer.n0(effect)
                    }
                    L_2.a(key, effect as Lambda1, composer)
                    composer.c0(358947325)
                    // Drop duplicate decorators, keeping the first occurrence.
                    val distinctDecorators: List<*>
                    // RandomAccess lists take an indexed loop and skip the iterator. Other lists
                    // use distinct(), which also keeps first occurrences, so [A, B, A] becomes [A,
                    // B] on either path.
                    if (decorators is RandomAccess) {
                        val seen = O_2(decorators.size)
                        val result = ArrayList<Any?>(decorators.size)
                        distinctDecorators = result
                        val size = decorators.size
                        for (i in 0 until size) {
                            val item = decorators[i]
                            if (seen.a(item)) {
                                result.add(item)
                            }
                        }
                    } else {
                        distinctDecorators = decorators.distinct()
                    }
                    // Wrap from the last decorator to the first so the first one ends up outermost.
                    if (!distinctDecorators.isEmpty()) {
                        // Because content is reassigned on each pass, every DecoratorLambda
                        // captures the layer built so far. For [A, B], B first wraps the original
                        // content, then A wraps that result.
                        val iterator = distinctDecorators.listIterator(distinctDecorators.size)
                        while (iterator.hasPrevious()) {
                            val decorator = iterator.previous() as ContentEntry
                            content = ContentLambda(
                                content,
                                ComposableLambdaFactory.remember(
                                    -330823412,
                                    DecoratorLambda(1, decorator, content),
                                    composer
                                )
                            )
                        }
                    }
                    composer.p(false)
                    // Renders the outermost layer. With no decorators this is the original content
                    // lambda.
                    content.Content(composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }
            else -> {
                val uiState = viewState as g1_2
                val personViewModel = viewModel as PersonViewModel
                val activity = backDispatcher as o_2
                val steamId = steamIdState as i0_2
                val userInfo = userInfoState as i0_2
                val composer = p2 as t_2
                val flags = p3 as Int
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    // With a null user, or a user whose phone is null, the row shows the literal
                    // fallback label instead of a number.
                    val currentPhone = (userInfo.value as UserInfo?)?.phone
                    val phone: String = if (currentPhone != null) {
                        var masked = (userInfo.value as UserInfo?)?.phone ?: ""
                        // Numbers of 7 or more characters keep only their first 3 and last 4
                        // characters, so 12345678901 shows as 123 **** 8901. Shorter values,
                        // including an empty string, are shown unchanged.
                        if (masked.length >= 7) {
                            masked = masked.take(3) + " **** " + masked.takeLast(4)
                        }
                        masked
                    } else "微信登录"
                    AboutPage.SettingRow("登录方式", phone, false, false, null, null, null, composer, 6, 124)
                    // When an idCard is present, the row gets the literal label and stays
                    // inactive. When idCard is null, or userInfo itself is null, the label is
                    // empty and canVerify is true.
                    val idCardLabel = if ((uiState.value as PersonUiState).userInfo?.idCard != null) "已认证" else ""
                    val canVerify = (uiState.value as PersonUiState).userInfo?.idCard == null
                    val uiStateChanged = composer.f(uiState)
                    var verifyAction = composer.Q()
                    val empty = n_2.a
                    // The verify handler is rebuilt only when uiState reports a change or the slot
                    // still holds n_2.a.
                    if (uiStateChanged || verifyAction === empty) {
                        verifyAction = PersonItemAction(uiState, 2)
                        composer.n0(verifyAction)
                    }
                    AboutPage.SettingRow("实名认证", idCardLabel, canVerify, false, null, verifyAction as Lambda0, null, composer, 6, 88)
                    val friendCode = friendCodeState.value as String?
                    var copyFriendCode = composer.Q()
                    // The copy handler is created once and checked only against n_2.a. It holds no
                    // state, so later changes to the friend code never replace it.
                    if (copyFriendCode === empty) {
                        copyFriendCode = PersonActionHandler(2)
                        composer.n0(copyFriendCode)
                    }
                    val friendCodeAction = copyFriendCode as Lambda0
                    // The edit handler captures the friend-code state, view model and activity, so
                    // a change to any of them gives a new PersonPopupAction.
                    val friendCodeChanged = composer.f(friendCodeState) or composer.h(personViewModel) or composer.h(activity)
                    var editFriendCode = composer.Q()
                    if (friendCodeChanged || editFriendCode === empty) {
                        editFriendCode = PersonPopupAction(friendCodeState, personViewModel, activity, 1)
                        composer.n0(editFriendCode)
                    }
                    AboutPage.SettingRow("Steam好友代码", friendCode, true, true, friendCodeAction, editFriendCode as Lambda0, null, composer, 28038, 64)
                    val steamIdValue = steamId.value as String?
                    var copySteamId = composer.Q()
                    if (copySteamId === empty) {
                        copySteamId = PersonActionHandler(3)
                        composer.n0(copySteamId)
                    }
                    val steamIdAction = copySteamId as Lambda0
                    // The Steam ID row follows the same pattern as the friend-code row, with
                    // PersonActionHandler code 3 and PersonPopupAction code 2.
                    val steamIdChanged = composer.f(steamId) or composer.h(personViewModel) or composer.h(activity)
                    var editSteamId = composer.Q()
                    if (steamIdChanged || editSteamId === empty) {
                        editSteamId = PersonPopupAction(steamId, personViewModel, activity, 2)
                        composer.n0(editSteamId)
                    }
                    AboutPage.SettingRow("Steam ID", steamIdValue, true, true, steamIdAction, editSteamId as Lambda0, null, composer, 28038, 64)
                    // The last row has no value text and only an AccountDialogAction handler,
                    // which is rebuilt when the view model changes.
                    val viewModelChanged = composer.h(personViewModel)
                    var deleteAccount = composer.Q()
                    if (viewModelChanged || deleteAccount === empty) {
                        deleteAccount = AccountDialogAction(personViewModel, 1)
                        composer.n0(deleteAccount)
                    }
                    AboutPage.SettingRow("注销账号", null, true, false, null, deleteAccount as Lambda0, null, composer, 390, 90)
                } else {
                    composer.W()
                }
                Unit
            }
        }
    }
}
