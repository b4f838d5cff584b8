package com.peldeto.app;

/**
 * Every call returns a new object; no instance is shared here.
 */
public final class SingletonProvider implements F6.c_2 {
    @Override
    public final Object get() {
        return new B6.g_2();
    }
}
