/*
 * One composable body class shared by four call sites, where kind picks the composable to replay:
 * 0 draws a MediaThumbnail, 1 an OptionRow, 2 a SellOrderInfoCard, and any other value a
 * SettingRow. Value and callback are stored untyped and cast per branch, so each caller must pair
 * a kind with the matching value and callback types.
 */
package com.peldeto.stm.ui.page.key;

import androidx.compose.runtime.o_2;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.ui.page.order.buy.BuyOrderPageKt;
import com.peldeto.stm.ui.page.person.PersonPageKt;

import kotlin.u_2;

public final class SwitchableContentLambda implements R6.p_2 {
   public final int kind;
   public final Object value;
   public final boolean selected;
   /**
    * Typed as kotlin.f_2 so it can hold either callback shape; branch 2 casts it to R6.l_2 and the
    * others to R6.a_2.
    */
   public final kotlin.f_2 callback;

   /**
    * Differs from the next constructor only in the order of value and selected and in taking only
    * an R6.a_2 callback.
    */
   public SwitchableContentLambda(
      final Object value,
      final boolean selected,
      final R6.a_2 callback,
      final int changed,
      final int kind
   ) {
      this.kind = kind;
      this.value = value;
      this.selected = selected;
      this.callback = callback;
   }

   public SwitchableContentLambda(
      final boolean selected,
      final Object value,
      final kotlin.f_2 callback,
      final int changed,
      final int kind
   ) {
      this.kind = kind;
      this.selected = selected;
      this.value = value;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      o_2 composer = (o_2)composerArg;
      switch (this.kind) {
         case 0: {
            // Each branch derives its flags from its own fixed constant (1, 55, 385 or 49), never
            // from changedArg.
            int dirty = androidx.compose.runtime.j.z(1);
            CDKeyProductCardKt.MediaThumbnail(
               (MediaAssetUi)this.value,
               this.selected,
               (R6.a_2)this.callback,
               composer,
               dirty
            );
            break;
         }
         case 1: {
            int dirty = androidx.compose.runtime.j.z(55);
            BuyOrderPageKt.OptionRow(
               (String)this.value,
               this.selected,
               (R6.a_2)this.callback,
               composer,
               dirty
            );
            break;
         }
         case 2: {
            int dirty = androidx.compose.runtime.j.z(385);
            BuyOrderPageKt.SellOrderInfoCard(
               this.selected,
               (SellOrderInfoVO)this.value,
               (R6.l_2)this.callback,
               composer,
               dirty
            );
            break;
         }
         default: {
            // SettingRow takes its arguments in another order: flags first, then callback and
            // composer, then value cast to a modifier, with selected last.
            PersonPageKt.SettingRow(
               androidx.compose.runtime.j.z(49),
               (R6.a_2)this.callback,
               composer,
               (androidx.compose.ui.t_2)this.value,
               this.selected
            );
            break;
         }
      }
      return u_2.a;
   }
}
