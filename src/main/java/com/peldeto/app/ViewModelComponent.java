package com.peldeto.app;

public final class ViewModelComponent implements C6.a_2, C6.e_2, E6.a_2 {
    public final ViewModelComponent self = this;

    public final AppComponent component;

    public final F6.c_2 provider;

    public ViewModelComponent(AppComponent component) {
        this.component = component;
        // Wrapped once per component, so each ViewModelComponent holds its own provider.
        provider = F6.a_2.a(new SingletonProvider());
    }
}
