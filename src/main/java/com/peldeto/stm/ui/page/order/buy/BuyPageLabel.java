/*
 * Declares one accessor through which an implementer supplies a title string.
 */
package com.peldeto.stm.ui.page.order.buy;

public interface BuyPageLabel {
    String getTitle();
}
