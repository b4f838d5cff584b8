/*
 * Keeps two composable content objects that are built once at class load and shared through static
 * fields. The button content wraps a ScreenContentDispatcher with index 24, and the field content
 * wraps a ComposeContentLambda with index 26. Each is paired with its own numeric key and a false
 * flag.
 */
package com.peldeto.stm.ui.page.order.cdkey;

import app.compose.wrapper.ComposableContent;

import com.galnolio.core.ui.theme.ComposeContentLambda;
import com.peldeto.app.ScreenContentDispatcher;

public abstract class CdKeyLambdaCache {
    public static final ComposableContent buttonContent;
    public static final ComposableContent fieldContent;

    // Composable lambdas created once, each with its fixed group key.
    static {
        ScreenContentDispatcher screenContentDispatcher = new ScreenContentDispatcher(24);
        ComposableContent button = new ComposableContent(screenContentDispatcher, -1777181825, false);
        buttonContent = button;
        ComposeContentLambda composeContentLambda = new ComposeContentLambda(26);
        ComposableContent field = new ComposableContent(composeContentLambda, -883800361, false);
        fieldContent = field;
    }
}
