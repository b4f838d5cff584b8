/*
 * Holds shared composable content objects that are built once when the class is first loaded and
 * then read through static fields. Each one wraps a ScreenContentDispatcher created with its own
 * index, together with a numeric key and a false flag. The class is abstract, so it cannot be
 * instantiated directly.
 */
package com.peldeto.stm.ui.page.order.buy;

import app.compose.wrapper.ComposableContent;

import com.peldeto.app.ScreenContentDispatcher;

public abstract class BuyLambdaCache {
    public static final ComposableContent buttonContent;
    public static final ComposableContent dividerContent;
    public static final ComposableContent footerContent;
    public static final ComposableContent titleContent;

    // Composable lambdas created once, each with its fixed group key.
    static {
        // Indices pair with fields as 19 button, 20 divider, 21 title and 22 footer.
        ScreenContentDispatcher screenContentDispatcher = new ScreenContentDispatcher(19);
        ComposableContent button = new ComposableContent(screenContentDispatcher, 1240880741, false);
        buttonContent = button;
        ScreenContentDispatcher screenContentDispatcher2 = new ScreenContentDispatcher(20);
        ComposableContent divider = new ComposableContent(screenContentDispatcher2, 1904061646, false);
        dividerContent = divider;
        ScreenContentDispatcher screenContentDispatcher3 = new ScreenContentDispatcher(21);
        ComposableContent title = new ComposableContent(screenContentDispatcher3, 1618669980, false);
        titleContent = title;
        ScreenContentDispatcher screenContentDispatcher4 = new ScreenContentDispatcher(22);
        ComposableContent footer = new ComposableContent(screenContentDispatcher4, 1259179699, false);
        footerContent = footer;
    }
}
