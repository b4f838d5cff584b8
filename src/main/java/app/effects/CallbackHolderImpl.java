/*
 * Concrete CallbackHolder that passes both values to the parent constructor and adds no state or
 * behavior.
 */
package app.effects;

import app.function.Lambda1;

import app.compose.wrapper.ComposableContent;

public final class CallbackHolderImpl extends CallbackHolder {
    public CallbackHolderImpl(Lambda1 callback, ComposableContent handler) {
        super(callback, handler);
    }
}
