/*
 * Picks one of eight screen composables by caseIndex and renders it with the stored list state.
 * Indexes come in two styles. One style passes the incoming composer straight through with a flags
 * value from j.z(1). The other first tests the changed bits, then either renders with flags 0 or
 * calls W instead. Six screens appear once in each style, so two indexes can reach the same
 * screen.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.foundation.lazy.B_2;

import app.function.Lambda2;

import com.peldeto.stm.ui.page.store.CdKeyOrderListContent;
import com.peldeto.stm.ui.page.store.SellOrderComposablesKt;
import com.peldeto.stm.ui.page.store.StoreComponentsKt;
import com.peldeto.stm.ui.page.store.StoreScreenKt;
import com.peldeto.stm.ui.page.store.StoreShippedScreenKt;

import kotlin.Unit;

/**
 * 按 caseIndex 分发的页面内容
 */
public final class BuyListItemContent implements Lambda2 {
   public BuyListItemContent(B_2 listState, int caseIndex) {
      this.caseIndex = caseIndex;
      this.listState = listState;
   }

   // 第二个参数未使用
   public BuyListItemContent(B_2 listState, int ignored, int caseIndex) {
      this.caseIndex = caseIndex;
      this.listState = listState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // caseIndex is fixed at construction, so a given instance reaches the same branch on every
      // invoke.
      int caseIndex = this.caseIndex;
      androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2)composerObject;
      // Here the value is only cast; the bit-testing branches unbox it, so a null changed value
      // throws a NullPointerException there but not in the pass-through branches.
      Integer changed = (Integer)changedObject;
      switch (caseIndex) {
         // Index 0 and index 4 both end in BuyHistoryScreen; 0 is the pass-through route.
         case 0:
            {
               int flags = androidx.compose.runtime.j.z(1);
               BuyHistoryScreenKt.BuyHistoryScreen(this.listState, composer, flags);
               break;
            }
         // Index 1 reaches BuyPage, the same screen as index 3.
         case 1:
            {
               int flags = androidx.compose.runtime.j.z(1);
               BuyPageKt.BuyPage(this.listState, composer, flags);
               break;
            }
         // Index 2 is the only route to BuyingDetailsScreen.
         case 2:
            {
               int flags = androidx.compose.runtime.j.z(1);
               BuyingDetailsScreenKt.BuyingDetailsScreen(this.listState, composer, flags);
               break;
            }
         // For example, changed 2 gives shouldCompose false and forceFlag 0, and changed 3 gives
         // true and 1. Both values go to T, whose result decides between BuyPage with flags 0 and
         // W.
         case 3:
            {
               int changedValue = changed;
               boolean shouldCompose = (changedValue & 3) != 2;
               int forceFlag = changedValue & 1;
               androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
               if(composerImpl.T(forceFlag, shouldCompose)) {
                  BuyPageKt.BuyPage(this.listState, composerImpl, 0);
               } else {
                  composerImpl.W();
               }

               // Each bit-testing branch returns here by itself and never reaches the shared
               // return below; the result is the same Unit.
               return Unit.INSTANCE;
            }
         // Bit-testing counterpart of index 0.
         case 4:
            {
               int changedValue = changed;
               boolean shouldCompose = (changedValue & 3) != 2;
               int forceFlag = changedValue & 1;
               androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
               if(composerImpl.T(forceFlag, shouldCompose)) {
                  BuyHistoryScreenKt.BuyHistoryScreen(this.listState, composerImpl, 0);
               } else {
                  composerImpl.W();
               }

               return Unit.INSTANCE;
            }
         // Index 5 and index 10 both show CdKeyOrderList, and 6 and 9 both show CdKeyList.
         case 5:
            {
               int flags = androidx.compose.runtime.j.z(1);
               CdKeyOrderListContent.CdKeyOrderList(this.listState, composer, flags);
               break;
            }
         case 6:
            {
               int flags = androidx.compose.runtime.j.z(1);
               SellOrderComposablesKt.CdKeyList(this.listState, composer, flags);
               break;
            }
         case 7:
            {
               int flags = androidx.compose.runtime.j.z(1);
               StoreScreenKt.SaleJewelryScreen(this.listState, composer, flags);
               break;
            }
         // Index 7 and index 8 both show SaleJewelryScreen; this is the bit-testing route.
         case 8:
            {
               int changedValue = changed;
               boolean shouldCompose = (changedValue & 3) != 2;
               int forceFlag = changedValue & 1;
               androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
               if(composerImpl.T(forceFlag, shouldCompose)) {
                  StoreScreenKt.SaleJewelryScreen(this.listState, composerImpl, 0);
               } else {
                  composerImpl.W();
               }

               return Unit.INSTANCE;
            }
         case 9:
            {
               int changedValue = changed;
               boolean shouldCompose = (changedValue & 3) != 2;
               int forceFlag = changedValue & 1;
               androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
               if(composerImpl.T(forceFlag, shouldCompose)) {
                  SellOrderComposablesKt.CdKeyList(this.listState, composerImpl, 0);
               } else {
                  composerImpl.W();
               }

               return Unit.INSTANCE;
            }
         case 10:
            {
               int changedValue = changed;
               boolean shouldCompose = (changedValue & 3) != 2;
               int forceFlag = changedValue & 1;
               androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
               if(composerImpl.T(forceFlag, shouldCompose)) {
                  CdKeyOrderListContent.CdKeyOrderList(this.listState, composerImpl, 0);
               } else {
                  composerImpl.W();
               }

               return Unit.INSTANCE;
            }
         // Index 11 is the bit-testing route to StoreShippedScreen; the pass-through route is the
         // default branch.
         case 11:
            {
               int changedValue = changed;
               boolean shouldCompose = (changedValue & 3) != 2;
               int forceFlag = changedValue & 1;
               androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2)composer;
               if(composerImpl.T(forceFlag, shouldCompose)) {
                  StoreShippedScreenKt.StoreShippedScreen(this.listState, composerImpl, 0);
               } else {
                  composerImpl.W();
               }

               return Unit.INSTANCE;
            }
         // Index 12 is the only route to StoreScreen.
         case 12:
            {
               int flags = androidx.compose.runtime.j.z(1);
               StoreComponentsKt.StoreScreen(this.listState, composer, flags);
               break;
            }
         // Every index not listed above, such as 13, 14 or a negative value, lands here and shows
         // StoreShippedScreen.
         default:
            {
               int flags = androidx.compose.runtime.j.z(1);
               StoreShippedScreenKt.StoreShippedScreen(this.listState, composer, flags);
               break;
            }
      }

      return Unit.INSTANCE;
   }

   public final B_2 listState;

   public final int caseIndex;
}
