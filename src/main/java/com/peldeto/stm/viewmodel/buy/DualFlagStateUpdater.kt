/*
 * Turns one screen's UI state into a copy where either the refresh flag isLoading or the load-more
 * flag isMore is set to a chosen value. The updater is built once with its three values and then
 * called as a plain function from old state to new state. Index selects the expected state type:
 * 0–2 Buy, 3–6 CDKey, 7 Home, 8 Order, 9–10 Store, and 11 and above or below that range Wallet.
 * Each call returns a new state from copy and never alters the one passed in.
 */
package com.peldeto.stm.viewmodel.buy

import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.home.HomeUiState
import com.peldeto.stm.viewmodel.order.OrderUiState
import com.peldeto.stm.viewmodel.store.StoreUiState
import com.peldeto.stm.viewmodel.wallet.WalletUiState

/**
 * Sets either the refresh flag isLoading ([firstFlag] true) or the load-more flag isMore
 * ([firstFlag] false) of a screen's UI state to [secondFlag].
 */
class DualFlagStateUpdater(
    val index: Int,
    val firstFlag: Boolean,
    val secondFlag: Boolean
) : (Any?) -> Any? {
    /**
     * Casts p1 to the state type chosen by index and returns its copy with one flag replaced. If
     * p1 is null or of a different state type, the cast throws instead of returning.
     */
    override fun invoke(p1: Any?): Any? {
        // Several indices lead to identical branches, so the index only decides which state type
        // is expected. It does not change which flag is written; firstFlag alone decides that.
        when (index) {
            // With firstFlag false, isLoading keeps its old value; with it true,
            // isMore does.
            0 -> return if (firstFlag) {
                (p1 as BuyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as BuyUiState).copy(
                    isMore = secondFlag
                )
            }
            // Index 1 behaves exactly like index 0: a BuyUiState goes in and a BuyUiState comes
            // out.
            1 -> return if (firstFlag) {
                (p1 as BuyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as BuyUiState).copy(
                    isMore = secondFlag
                )
            }
            2 -> return if (firstFlag) {
                (p1 as BuyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as BuyUiState).copy(
                    isMore = secondFlag
                )
            }
            // Indices 3 to 6 all expect a CDKeyUiState, so a Buy state passed with index 3 fails
            // the cast.
            3 -> return if (firstFlag) {
                (p1 as CDKeyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as CDKeyUiState).copy(
                    isMore = secondFlag
                )
            }
            4 -> return if (firstFlag) {
                (p1 as CDKeyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as CDKeyUiState).copy(
                    isMore = secondFlag
                )
            }
            // For example, index 5 with firstFlag false and secondFlag true returns a CDKeyUiState
            // whose isMore is true.
            5 -> return if (firstFlag) {
                (p1 as CDKeyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as CDKeyUiState).copy(
                    isMore = secondFlag
                )
            }
            6 -> return if (firstFlag) {
                (p1 as CDKeyUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as CDKeyUiState).copy(
                    isMore = secondFlag
                )
            }
            // Index 7 is the only branch for HomeUiState.
            7 -> return if (firstFlag) {
                (p1 as HomeUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as HomeUiState).copy(
                    isMore = secondFlag
                )
            }
            // Index 8 is the only branch for OrderUiState.
            8 -> return if (firstFlag) {
                (p1 as OrderUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as OrderUiState).copy(
                    isMore = secondFlag
                )
            }
            // Indices 9 and 10 both expect a StoreUiState.
            9 -> return if (firstFlag) {
                (p1 as StoreUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as StoreUiState).copy(
                    isMore = secondFlag
                )
            }
            10 -> return if (firstFlag) {
                (p1 as StoreUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as StoreUiState).copy(
                    isMore = secondFlag
                )
            }
            // Indices 11 and 12 expect a WalletUiState, as does every index not listed, including
            // negative ones. For example, index 20 with firstFlag true and secondFlag false
            // returns a WalletUiState whose isLoading is false.
            11 -> return if (firstFlag) {
                (p1 as WalletUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as WalletUiState).copy(
                    isMore = secondFlag
                )
            }
            12 -> return if (firstFlag) {
                (p1 as WalletUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as WalletUiState).copy(
                    isMore = secondFlag
                )
            }
            else -> return if (firstFlag) {
                (p1 as WalletUiState).copy(
                    isLoading = secondFlag
                )
            } else {
                (p1 as WalletUiState).copy(
                    isMore = secondFlag
                )
            }
        }
    }
}
