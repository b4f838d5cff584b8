/*
 * Holds a final one-argument callback and a ComposableContent handler; the disposers here call
 * only the callback, passing the removed key.
 */
package app.effects;

import app.function.Lambda1;

import app.compose.wrapper.ComposableContent;

public abstract class CallbackHolder {
    public final Lambda1 callback;
    public final ComposableContent handler;

    public CallbackHolder(Lambda1 callback, ComposableContent handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
