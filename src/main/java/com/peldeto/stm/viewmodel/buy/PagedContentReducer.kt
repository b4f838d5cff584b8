/*
 * Serves as one state-update function for paged lists across the buy, CD-key, home, order, store
 * and wallet screens. The caller passes the current screen state to invoke, and kind decides which
 * UiState type it is cast to and which list field is replaced. Every branch follows the same
 * rules: refresh replaces the list and resets page to 1, load-more appends and de-duplicates, and
 * an empty page marks the end without advancing the page.
 */
package com.peldeto.stm.viewmodel.buy

import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.WalletRecordItem
import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.order.OrderUiState
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.wallet.WalletUiState

// Merges a loaded page into the list picked by kind; on refresh the page replaces the list, otherwise it is appended and de-duplicated.
class PagedContentReducer<T>(private val isRefresh: Boolean, private val envelope: PageEnvelope<T>, private val nextPage: Int, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // Each kind fixes both the state type and the element type: 0 BuyUiState, 1–4
        // CDKeyUiState, 5 HomeUiState, 6 OrderUiState, 7–8 StoreUiState, any other WalletUiState;
        // passing a state of another type fails the cast with ClassCastException.
        when (kind) {
            0 -> {
                val s = obj as BuyUiState
                // The cast to a typed List is unchecked because of generic erasure, so a wrong
                // element type shows up only when an element is read, such as inside distinctBy.
                val incoming = envelope.content as List<BuyingInfoVO>
                // Worked example: page 2, nextPage 3 and five items on load-more give page 3,
                // isEnd false and a longer list; zero items keep page 2 and set isEnd true. isEnd
                // follows the incoming size even on refresh.
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, buyingData = if (isRefresh) incoming else (s.buyingData + incoming).distinctBy { it.buyItemId ?: "" })
            }
            1 -> {
                val s = obj as CDKeyUiState
                val incoming = envelope.content as List<CDKeyProductItem>
                // distinctBy keeps the first occurrence, so items already shown win over repeated
                // incoming ones; a null cdkeyId makes the key gameName with the text "null_" in
                // front.
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, cdKeyProducts = if (isRefresh) incoming else (s.cdKeyProducts + incoming).distinctBy { it.cdkeyId ?: "${it.cdkeyId}_${it.gameName}" })
            }
            2 -> {
                val s = obj as CDKeyUiState
                val incoming = envelope.content as List<CdKeyOrderInfoVO>
                // Sell listings are keyed by sellCdkeyId; when it is null the key becomes
                // cdkeyItemId followed by "_null".
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, cdKeySellProduct = if (isRefresh) incoming else (s.cdKeySellProduct + incoming).distinctBy { it.sellCdkeyId ?: "${it.cdkeyItemId}_${it.sellCdkeyId}" })
            }
            3 -> {
                val s = obj as CDKeyUiState
                val incoming = envelope.content as List<CdKeyOrderInfoVO>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, cdKeyBuyOrderData = if (isRefresh) incoming else (s.cdKeyBuyOrderData + incoming).distinctBy { it.orderId ?: "${it.orderId}_${it.orderNo}" })
            }
            4 -> {
                val s = obj as CDKeyUiState
                val incoming = envelope.content as List<CdKeyOrderInfoVO>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, cdKeySellOrderData = if (isRefresh) incoming else (s.cdKeySellOrderData + incoming).distinctBy { it.orderId ?: "${it.orderId}_${it.orderNo}" })
            }
            5 -> {
                val s = obj as HomeUiState
                val incoming = envelope.content as List<JewelryInfoVO>
                // Jewelry with a null itemId is de-duplicated by name plus suggested sell price,
                // so two such items sharing both keep only the first.
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, jewelryAllData = if (isRefresh) incoming else (s.jewelryAllData + incoming).distinctBy { it.itemId ?: "${it.itemName}_${it.suggestionSellPrice}" })
            }
            6 -> {
                val s = obj as OrderUiState
                val incoming = envelope.content as List<SellOrderInfoVO>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, buyOrderData = if (isRefresh) incoming else (s.buyOrderData + incoming).distinctBy { it.orderId ?: "${it.orderId}_${it.orderNo}" })
            }
            7 -> {
                val s = obj as StoreUiState
                val incoming = envelope.content as List<SellItemInfoVO>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, sellProduct = if (isRefresh) incoming else (s.sellProduct + incoming).distinctBy { it.sellItemId ?: "" })
            }
            8 -> {
                val s = obj as StoreUiState
                val incoming = envelope.content as List<SellOrderInfoVO>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, sellOrderData = if (isRefresh) incoming else (s.sellOrderData + incoming).distinctBy { it.orderId ?: "${it.orderId}_${it.orderNo}" })
            }
            9 -> {
                val s = obj as WalletUiState
                val incoming = envelope.content as List<WalletRecordItem>
                // Kinds 9, 10 and the remaining kinds share WalletRecordItem and the
                // tradeId/tradeNo key, but fill walletRecord, recharge and withdrawal
                // respectively.
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, walletRecord = if (isRefresh) incoming else (s.walletRecord + incoming).distinctBy { it.tradeId ?: "${it.tradeId}_${it.tradeNo}" })
            }
            10 -> {
                val s = obj as WalletUiState
                val incoming = envelope.content as List<WalletRecordItem>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, recharge = if (isRefresh) incoming else (s.recharge + incoming).distinctBy { it.tradeId ?: "${it.tradeId}_${it.tradeNo}" })
            }
            else -> {
                val s = obj as WalletUiState
                val incoming = envelope.content as List<WalletRecordItem>
                return s.copy(isEnd = incoming.isEmpty(), page = if (isRefresh) 1 else if (incoming.isEmpty()) s.page else nextPage, withdrawal = if (isRefresh) incoming else (s.withdrawal + incoming).distinctBy { it.tradeId ?: "${it.tradeId}_${it.tradeNo}" })
            }
        }
    }
}
