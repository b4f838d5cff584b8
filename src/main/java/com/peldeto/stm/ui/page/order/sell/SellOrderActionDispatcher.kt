/*
 * Turns an order action string into a confirmation dialog on GlobalUiBus, and only the dialog's
 * confirm callback carries the action out. With kind 0, STOCKED, ADD and CANCEL confirm through
 * SellOrderAction; with any other kind they confirm through OrderActionLambda. Both delivery
 * actions go to SellOrderSubmitAction either way, and the last argument is 0 or 1 to match the
 * branch. The instance is itself the (String) -> Unit callback, so it can be handed over wherever
 * an action handler is expected.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

import com.galnolio.core.navigation.GlobalUiBus
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.store.OrderActionLambda
import com.peldeto.stm.viewmodel.store.StoreViewModel

import kotlinx.coroutines.CoroutineScope

// asks for confirmation of an order action; kind picks the sell or the store confirm actions
class SellOrderActionDispatcher(
	val store: StoreViewModel,
	val order: SellOrderInfoVO,
	val scope: CoroutineScope,
	val isRefreshing: MutableState<String>,
	val backDispatcher: ComponentActivity,
	val kind: Int,
) : (String) -> Unit {
	override fun invoke(action: String) {
		when (kind) {
			0 -> {
				// Each action passes a fixed number to its confirm callback, ADD 0, CANCEL 1 and
				// STOCKED 2, and the else branch uses the same numbers. An action string not
				// listed here shows no dialog at all.
				when (action) {
					"STOCKED" -> {
						GlobalUiBus.showAlertDialog(
							message = "是否确认已达到Steam平台内赠送条件？",
							confirmText = "确认",
							onConfirm = SellOrderAction(store, order, scope, isRefreshing, 2),
							cancelable = true
						)
					}

					"ADD" -> {
						GlobalUiBus.showAlertDialog(
							message = "确认已添加对方Steam好友了吗？",
							confirmText = "确认",
							onConfirm = SellOrderAction(store, order, scope, isRefreshing, 0),
							cancelable = true
						)
					}

					"DELIVER", "DELIVER1" -> {
						// DELIVER1 asks for a screen recording of at most 60 seconds and labels
						// the button for a video upload, while DELIVER asks for a screenshot and
						// an image upload. The raw action string is passed on so the submit action
						// gets the same distinction.
						val proofType = if (action == "DELIVER1") "录屏60秒内" else "截图"
						val title = "发货需提交Steam内赠送${proofType}凭证"
						val buttonText = if (action == "DELIVER1") "上传视频" else "上传图片"
						GlobalUiBus.showAlertDialog(
							message = title,
							confirmText = buttonText,
							onConfirm = SellOrderSubmitAction(store, backDispatcher, action, order, scope, isRefreshing, 0),
							cancelable = true
						)
					}

					"CANCEL" -> {
						GlobalUiBus.showAlertDialog(
							message = "是否确认取消订单？",
							confirmText = "确认",
							onConfirm = SellOrderAction(store, order, scope, isRefreshing, 1),
							cancelable = true
						)
					}
				}
				return
			}

			else -> {
				when (action) {
					"STOCKED" -> {
						GlobalUiBus.showAlertDialog(
							message = "是否确认已达到Steam平台内赠送条件？",
							confirmText = "确认",
							onConfirm = OrderActionLambda(store, order, scope, isRefreshing, 2),
							cancelable = true
						)
					}

					"ADD" -> {
						GlobalUiBus.showAlertDialog(
							message = "确认已添加对方Steam好友了吗？",
							confirmText = "确认",
							onConfirm = OrderActionLambda(store, order, scope, isRefreshing, 0),
							cancelable = true
						)
					}

					"DELIVER", "DELIVER1" -> {
						val proofType = if (action == "DELIVER1") "录屏60秒内" else "截图"
						val title = "发货需提交Steam内赠送${proofType}凭证"
						val buttonText = if (action == "DELIVER1") "上传视频" else "上传图片"
						// This is the same dialog as the kind 0 branch, except that the last
						// argument to SellOrderSubmitAction is 1 instead of 0.
						GlobalUiBus.showAlertDialog(
							message = title,
							confirmText = buttonText,
							onConfirm = SellOrderSubmitAction(store, backDispatcher, action, order, scope, isRefreshing, 1),
							cancelable = true
						)
					}

					"CANCEL" -> {
						GlobalUiBus.showAlertDialog(
							message = "是否确认取消订单？",
							confirmText = "确认",
							onConfirm = OrderActionLambda(store, order, scope, isRefreshing, 1),
							cancelable = true
						)
					}
				}
				return
			}
		}
	}
}
