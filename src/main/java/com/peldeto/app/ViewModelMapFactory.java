package com.peldeto.app;

import t5.e0_2;

/**
 * Activity-level entry point that links the app component with its view-model component.
 */
public final class ViewModelMapFactory implements ActivityMarker, B6.a_2, B6.f_2, E6.a_2 {
    public final AppComponent component;

    public final ViewModelComponent viewModelComponent;

    public ViewModelMapFactory(AppComponent component, ViewModelComponent viewModelComponent) {
        this.component = component;
        this.viewModelComponent = viewModelComponent;
    }

    /** 以类名为键，列出可注入的 ViewModel。 */
    public final F6.b_2 createViewModelFactory() {
        // The size of 10 is kept in step with the ten keys below.
        t5.q.b(10, "expectedSize");
        F7.h_2 builder = new F7.h_2(10);
        Boolean enabled = Boolean.TRUE;
        builder.p("com.peldeto.stm.viewmodel.buy.i", enabled);
        builder.p("com.peldeto.stm.viewmodel.cdkey.b", enabled);
        builder.p("com.peldeto.stm.viewmodel.global.c", enabled);
        builder.p("com.peldeto.stm.viewmodel.home.h", enabled);
        builder.p("com.peldeto.stm.viewmodel.login.d", enabled);
        builder.p("com.peldeto.stm.viewmodel.order.b", enabled);
        builder.p("com.peldeto.stm.viewmodel.person.h", enabled);
        builder.p("com.peldeto.stm.viewmodel.splash.c", enabled);
        builder.p("com.peldeto.stm.viewmodel.store.e", enabled);
        builder.p("com.peldeto.stm.viewmodel.wallet.c", enabled);
        // The keys are listed in the same order as the case comments in ViewModelSwitch, ids 0 to
        // 9.
        e0_2 keys = builder.d(true);
        return new F6.b_2(keys, 0);
    }
}
