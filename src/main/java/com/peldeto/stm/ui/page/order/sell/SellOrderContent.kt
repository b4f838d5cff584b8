/*
 * Draws either the header of the sell order page or its status filter sheet, depending on kind.
 * Kind 0 shows a back button, a two-tab switch bound to isFilterVisible and a menu button. The
 * menu button opens this same composable with kind 1 as a bottom popup. In the popup, picking a
 * status stores it in selectedOrderNo, closes the dialog and reloads the list. The header and the
 * popup share state only through the MutableStates passed in, so both calls must receive the same
 * instances.
 */
package com.peldeto.stm.ui.page.order.sell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction
import com.peldeto.stm.ui.page.order.buy.OrderFilterSheet
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel

// kind 0 draws the top bar with the order tabs, any other kind shows the filter sheet
@Composable
fun SellOrderContent(
	selectedOrderNo: MutableState<String>,
	isFilterVisible: MutableState<Boolean>,
	store: StoreViewModel,
	buy: BuyViewModel,
	kind: Int,
) {
	when (kind) {
		0 -> {
			Row(
				modifier = Modifier.fillMaxWidth().height(53.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				IconButton(onClick = { Navigator3.pop() }) {
					Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
				}
				Row(
					modifier = Modifier.weight(1f),
					horizontalArrangement = Arrangement.Center
				) {
					Row(
						modifier = Modifier
							.height(40.dp)
							.background(Color(0xFFF3F4F6), RoundedCornerShape(4.dp))
							.padding(4.dp)
					) {
						// In this two-tab switch, false selects the first tab and true the second.
						// The selected tab gets the primary colour with white bold text, and the
						// other blends into the grey track. Clicks go through debouncedClickable,
						// and each one only sets isFilterVisible.
						Box(
							modifier = Modifier
								.fillMaxHeight()
								.width(72.dp)
								.background(
									if (!isFilterVisible.value) MaterialTheme.colorScheme.primary else Color(0xFFF3F4F6),
									RoundedCornerShape(4.dp)
								)
								.debouncedClickable { isFilterVisible.value = false },
							contentAlignment = Alignment.Center
						) {
							Text(
								"出售订单",
								color = if (!isFilterVisible.value) Color.White else Color(0xFF8D9095),
								fontSize = 14.sp,
								fontWeight = if (!isFilterVisible.value) FontWeight.Bold else FontWeight.Normal
							)
						}
						Box(
							modifier = Modifier
								.fillMaxHeight()
								.width(72.dp)
								.background(
									if (isFilterVisible.value) MaterialTheme.colorScheme.primary else Color(0xFFF3F4F6),
									RoundedCornerShape(4.dp)
								)
								.debouncedClickable { isFilterVisible.value = true },
							contentAlignment = Alignment.Center
						) {
							Text(
								"店铺订单",
								color = if (isFilterVisible.value) Color.White else Color(0xFF8D9095),
								fontSize = 14.sp,
								fontWeight = if (isFilterVisible.value) FontWeight.Bold else FontWeight.Normal
							)
						}
					}
				}
				// The click lambda is remembered with the four states as keys, so it is rebuilt
				// only when one of them changes. The popup content passes kind 1, which makes it
				// take the filter sheet branch.
				IconButton(
					onClick = remember(selectedOrderNo, isFilterVisible, store, buy) {
						{ GlobalUiBus.showPopup({ SellOrderContent(selectedOrderNo, isFilterVisible, store, buy, 1) }, DialogStyle.Bottom) }
					}
				) {
					Icon(Icons.Filled.MoreVert, contentDescription = null)
				}
			}
		}

		else -> {
			// The handle is null when this is not hosted in a dialog, and the safe call then skips
			// closing.
			val dialogHandle: DialogHandle? = LocalDialogHandle.current
			// Reading the value during composition means the sheet shows the current selection and
			// recomposes when it changes.
			val value = selectedOrderNo.value
			val block = remember(selectedOrderNo, isFilterVisible, store, buy, dialogHandle) {
				{ status: String ->
					selectedOrderNo.value = status
					dialogHandle?.close()
					// isFilterVisible is read at click time, not at composition, so the tab
					// selected at the moment a status is picked decides which view model loads.
					// For example, with the second tab active, picking a status calls
					// store.getSellOrderList with it, and otherwise buy.getSellOrderList is
					// called.
					if (isFilterVisible.value) store.getSellOrderList(status) else buy.getSellOrderList(status)
				}
			}
			// The dismiss action wraps the same dialog handle and is remembered only on that
			// handle.
			val onDismiss = remember(dialogHandle) { BuyDialogCloseAction(dialogHandle, 14) }
			OrderFilterSheet(value, true, block, onDismiss)
		}
	}
}
