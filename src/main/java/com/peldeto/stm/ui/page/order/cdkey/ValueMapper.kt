/*
 * Single function whose behaviour is fixed by the integer given at construction, so each instance
 * always takes the same branch. Branches return string keys from order, wallet, item and jewelry
 * records, act as no-op callbacks that only check their argument's type, or run cache DAO calls on
 * an SQLite connection.
 */
package com.peldeto.stm.ui.page.order.cdkey

import androidx.sqlite.SQLiteConnection
import com.galnolio.core.datastore.db.dao.CacheDao_Impl
import com.galnolio.core.datastore.db.dao.UserCacheDao_Impl
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.WalletRecordItem

/** 按 switch 选择分支：列表 key 提取、空回调或 DAO 查询。 */
internal class ValueMapper(
    private val `$switch`: Int,
) : (Any?) -> Any? {
    /**
     * A wrong argument type fails with ClassCastException at the cast. Codes outside 0 to 28 fall
     * to the else branch, which reports whether the argument is null.
     */
    override fun invoke(p1: Any?): Any? = when (`$switch`) {
        0 -> (p1 as CdKeyOrderInfoVO).orderId.toString()
        // Codes 1 to 9 and 16 accept only a String and return Unit.
        1 -> { p1 as String; Unit }
        2 -> { p1 as String; Unit }
        3 -> { p1 as String; Unit }
        4 -> { p1 as String; Unit }
        5 -> { p1 as String; Unit }
        6 -> { p1 as String; Unit }
        7 -> { p1 as String; Unit }
        8 -> { p1 as String; Unit }
        9 -> { p1 as String; Unit }
        10 -> (p1 as SellOrderInfoVO).orderId.toString()
        11 -> (p1 as SellOrderInfoVO).orderId.toString()
        12 -> (p1 as WalletRecordItem).tradeId.toString()
        // Unlike 12 and 14, this returns the raw tradeId, or the current time in milliseconds when
        // it is null.
        13 -> (p1 as WalletRecordItem).tradeId ?: System.currentTimeMillis()
        14 -> (p1 as WalletRecordItem).tradeId.toString()
        15 -> (p1 as CdKeyOrderInfoVO).orderId.toString()
        16 -> { p1 as String; Unit }
        17 -> (p1 as CdKeyOrderInfoVO).sellCdkeyId.toString()
        // The cast is nullable, so null passes here too.
        18 -> { p1 as SellItemInfoVO?; Unit }
        19 -> (p1 as SellItemInfoVO).sellItemId.toString()
        20 -> (p1 as JewelryInfoVO).itemId.toString()
        21 -> { p1 as JewelryGameVO; Unit }
        22 -> (p1 as SellOrderInfoVO).orderId.toString()
        23 -> CacheDao_Impl.clearAllRows(p1 as SQLiteConnection)
        24 -> CacheDao_Impl.countRows(p1 as SQLiteConnection)
        25 -> UserCacheDao_Impl.deleteAll(p1 as SQLiteConnection)
        26 -> UserCacheDao_Impl.queryCount(p1 as SQLiteConnection)
        27 -> UserCacheDao_Impl.queryAllUserIds(p1 as SQLiteConnection)
        // Returns the sequence's iterator without consuming any element.
        28 -> (p1 as Sequence<*>).iterator()
        else -> p1 == null
    }
}
