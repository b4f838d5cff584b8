/*
 * Every get() makes a new RetainedLifecycleImpl; ViewModelComponent wraps this provider in
 * DoubleCheck so that it keeps just one.
 */
package com.peldeto.app;

public final class SingletonProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
