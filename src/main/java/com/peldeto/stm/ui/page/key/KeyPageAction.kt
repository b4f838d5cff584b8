/*
 * Packs several no-argument click handlers into one class: the constructor used fixes branch and
 * the eight captured values, and invoke casts those values back according to branch. Branches 1
 * and 3 check the entered text in stateC and stateD and, if the checks pass, open a bottom popup
 * whose content is a KeyPageLambda. That lambda then builds a branch-0 or branch-2 KeyPageAction
 * as the popup's confirm handler. Branches 0 and 2 close the current dialog and submit: branch 0
 * calls CDKeyViewModel.pushCdkey, and branch 2 calls StoreViewModel.pushJewelry or buyJewelry. The
 * fields are untyped slots whose meaning depends on branch, so each value must be passed through
 * the constructor that matches the branch it will run.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.o0
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.GlobalUiController
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import items.CdkeyItem
import items.JewelryItem

// 按 branch 分派：关闭弹窗后提交，或校验输入后弹出底部确认弹窗
class KeyPageAction : () -> Any? {
    /**
     * Set only by the constructor used: 3, 1, 0 and 2 in declaration order. Any value outside 0 to
     * 2 runs the else branch, which is the branch-3 logic.
     */
    val branch: Int
    val stateC: i0_2
    val stateD: i0_2
    /**
     * Holds a DialogHandle in branches 0 and 2, the state that the popup reads as KeyUiState in
     * branch 1, and the JewelryItem in branch 3.
     */
    val capturedParam: Any?
    val cdkeyViewModel: Any?
    val stateA: i0_2
    /**
     * Despite its name, this holds a CdkeyItem in branches 0 and 1, and only branches 2 and 3
     * store a StoreViewModel here. Likewise, cdkeyViewModel holds a JewelryItem in branch 2 and
     * the quantity state in branch 3.
     */
    val storeViewModel: Any?
    val activityHost: androidx.activity.o_2
    val stateB: i0_2

    /**
     * Branch 3 is the jewelry flow. cdkeyViewModel carries the quantity state, and stateB carries
     * the state that the popup content reads as StoreUiState.
     */
    constructor(
        activityHost: androidx.activity.o_2,
        cdkeyViewModel: g0_2,
        stateC: i0_2,
        stateD: i0_2,
        stateA: i0_2,
        stateB: i0_2,
        storeViewModel: StoreViewModel,
        capturedParam: JewelryItem
    ) {
        this.branch = 3
        this.stateC = stateC
        this.stateD = stateD
        this.capturedParam = capturedParam
        this.cdkeyViewModel = cdkeyViewModel
        this.stateA = stateA
        this.storeViewModel = storeViewModel
        this.activityHost = activityHost
        this.stateB = stateB
    }

    /**
     * Branch 1 is the CD-key flow. capturedParam carries the state that the popup content reads as
     * KeyUiState.
     */
    constructor(
        stateC: i0_2,
        stateD: i0_2,
        cdkeyViewModel: CDKeyViewModel,
        activityHost: androidx.activity.o_2,
        storeViewModel: CdkeyItem,
        stateA: i0_2,
        stateB: i0_2,
        capturedParam: i0_2
    ) {
        this.branch = 1
        this.stateC = stateC
        this.stateD = stateD
        this.cdkeyViewModel = cdkeyViewModel
        this.activityHost = activityHost
        this.storeViewModel = storeViewModel
        this.stateA = stateA
        this.stateB = stateB
        this.capturedParam = capturedParam
    }

    /**
     * Branch 0 is built by KeyPageLambda branch 0 as the CD-key popup's confirm handler.
     */
    constructor(
        capturedParam: DialogHandle?,
        cdkeyViewModel: CDKeyViewModel,
        activityHost: androidx.activity.o_2,
        storeViewModel: CdkeyItem,
        stateC: i0_2,
        stateD: i0_2,
        stateA: i0_2,
        stateB: i0_2
    ) {
        this.branch = 0
        this.capturedParam = capturedParam
        this.cdkeyViewModel = cdkeyViewModel
        this.activityHost = activityHost
        this.storeViewModel = storeViewModel
        this.stateC = stateC
        this.stateD = stateD
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * Branch 2 is built by KeyPageLambda's else branch as the jewelry popup's confirm handler, and
     * stateB is the quantity state.
     */
    constructor(
        capturedParam: DialogHandle?,
        cdkeyViewModel: JewelryItem,
        storeViewModel: StoreViewModel,
        activityHost: androidx.activity.o_2,
        stateC: i0_2,
        stateB: g0_2,
        stateD: i0_2,
        stateA: i0_2
    ) {
        this.branch = 2
        this.capturedParam = capturedParam
        this.cdkeyViewModel = cdkeyViewModel
        this.storeViewModel = storeViewModel
        this.activityHost = activityHost
        this.stateC = stateC
        this.stateB = stateB
        this.stateD = stateD
        this.stateA = stateA
    }

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                val dialog = capturedParam as DialogHandle?
                val viewModel = cdkeyViewModel as CDKeyViewModel
                val item = storeViewModel as CdkeyItem
                // A null handle skips close(), but the push below still runs.
                dialog?.close()
                val cardId = item.info.cdkeyId
                // A null cdkeyId is sent as an empty string rather than stopping the call.
                val cardIdOrEmpty = cardId ?: ""
                val firstValue = stateC.value as String
                val secondValue = stateD.value as String
                val thirdValue = stateA.value as String
                val fourthValue = stateB.value as String
                // The branch-1 popup passes stateA and stateD into swapped slots of KeyPageLambda,
                // and that lambda passes them back. As a result, these four arguments are the
                // branch-1 object's stateC, stateA, stateD and stateB values, in that order.
                viewModel.pushCdkey(activityHost, cardIdOrEmpty, firstValue, secondValue, thirdValue, fourthValue)
            }
            1 -> {
                val vm = cdkeyViewModel as CDKeyViewModel
                val jewelry = storeViewModel as CdkeyItem
                val amountVal = capturedParam as i0_2
                val live: g1_2 = stateC
                // stateC must be longer than 10 characters: a 10-character value shows nothing,
                // and an 11-character value continues.
                if ((live.value as String).length > 10) {
                    val second: g1_2 = stateD
                    // stateD must also be non-empty. If either check fails, invoke returns Unit
                    // with no popup and no other feedback.
                    if ((second.value as String).length > 0 && (live.value as String).length > 0) {
                        val bus = GlobalUiBus
                        val style = DialogStyle.Bottom
                        // The trailing 0 selects KeyPageLambda branch 0. capturedParam goes into
                        // the slot that the lambda reads as KeyUiState.
                        val content = KeyPageLambda(vm, activityHost, jewelry, live, stateA, second, stateB, amountVal, 0)
                        GlobalUiController.`showPopup$default`(
                            bus,
                            S.i_2(content, -1428999623, true),
                            style,
                            true,
                            true,
                            null,
                            16,
                            null
                        )
                    }
                }
            }
            2 -> {
                val dialog = capturedParam as DialogHandle?
                val viewModel = cdkeyViewModel as JewelryItem
                val jewelry = storeViewModel as StoreViewModel
                val quantity = stateB as g0_2
                dialog?.close()
                val itemInfo = viewModel.info
                // This is an exact, case-sensitive match on "PUSH"; any other pushType value goes
                // to buyJewelry.
                val buyState = itemInfo.pushType == "PUSH"
                val host = activityHost
                val first: g1_2 = stateC
                val second: g1_2 = stateD
                val third: g1_2 = stateA
                if (buyState) {
                    // The params take stateC, the quantity as text, stateD, stateA and the item
                    // id, in that order. buyJewelry below uses the same order, with extra fixed
                    // arguments around it.
                    jewelry.pushJewelry(
                        host,
                        PushJewelryParams(
                            first.value as String,
                            (quantity as o0).l().toString(),
                            second.value as String,
                            third.value as String,
                            itemInfo.itemId
                        )
                    )
                } else {
                    jewelry.buyJewelry(
                        host,
                        BuyJewelryParams(
                            null,
                            null,
                            first.value as String,
                            (quantity as o0).l().toString(),
                            second.value as String,
                            third.value as String,
                            itemInfo.itemId,
                            3,
                            null
                        )
                    )
                }
            }
            else -> {
                val jewelryItem = capturedParam as JewelryItem
                val vm = cdkeyViewModel as g0_2
                val jewelry = storeViewModel as StoreViewModel
                val amountVal = stateC
                // Unlike branch 1, there is no minimum length here: any non-empty stateC together
                // with a non-empty stateD opens the popup.
                if ((amountVal.value as String).length > 0) {
                    val live = stateD
                    if ((live.value as String).length > 0) {
                        val bus = GlobalUiBus
                        val style = DialogStyle.Bottom
                        // The eight-argument constructor selects KeyPageLambda branch 3, and
                        // stateB lands in the slot that the content reads as StoreUiState.
                        val content = KeyPageLambda(activityHost, vm, amountVal, live, stateA, stateB, jewelry, jewelryItem)
                        GlobalUiController.`showPopup$default`(
                            bus,
                            S.i_2(content, 2140558585, true),
                            style,
                            true,
                            true,
                            null,
                            16,
                            null
                        )
                    }
                }
            }
        }
        // Every branch returns Unit, including when a validation check stops it early.
        return Unit
    }
}
