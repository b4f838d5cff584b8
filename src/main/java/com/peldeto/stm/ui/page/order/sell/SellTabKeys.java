/*
 * Builds four shared i_2 values once, in the static initializer, when the class is first loaded.
 * Each wraps its own ScreenContentDispatcher and a fixed int key, with false as the last argument.
 */
package com.peldeto.stm.ui.page.order.sell;

import S.i_2;

import com.peldeto.app.ScreenContentDispatcher;

// Composable lambda singletons used by the sell order screens.
public abstract class SellTabKeys {
    public static final i_2 firstTab;
    public static final i_2 secondTab;
    public static final i_2 thirdTab;
    public static final i_2 fourthTab;

    static {
        // Selectors 25 to 28 give each field a distinct ScreenContentDispatcher, assigned in field
        // order.
        ScreenContentDispatcher firstContent = new ScreenContentDispatcher(25);
        firstTab = new i_2(firstContent, -442702581, false);

        ScreenContentDispatcher secondContent = new ScreenContentDispatcher(26);
        secondTab = new i_2(secondContent, -469923326, false);

        ScreenContentDispatcher thirdContent = new ScreenContentDispatcher(27);
        thirdTab = new i_2(thirdContent, 1462200948, false);

        ScreenContentDispatcher fourthContent = new ScreenContentDispatcher(28);
        fourthTab = new i_2(fourthContent, -759291395, false);
    }
}
