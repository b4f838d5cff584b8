package com.peldeto.app;

public final class AppComponent implements AppMarker, C6.c_2, E6.a_2 {
    public final AppComponent self = this;

    public final A4.c_2 module;

    public final F6.c_2 jewelryProvider;
    public final F6.c_2 buyRepositoryProvider;
    public final F6.c_2 globalRepositoryProvider;
    public final F6.c_2 cdkeyRepositoryProvider;
    public final F6.c_2 storeRepositoryProvider;
    public final F6.c_2 dataStoreProvider;
    public final F6.c_2 globalStateManagerProvider;
    public final F6.c_2 activityProvider;
    public final F6.c_2 loggerProvider;
    public final F6.c_2 walletRepositoryProvider;
    public final F6.c_2 apiServiceProvider;
    public final F6.c_2 userRepositoryProvider;

    /**
     * All providers share this component. The DependencyFactory index selects what each provider
     * builds, and indices 0 to 11 are each used exactly once.
     */
    public AppComponent(A4.c_2 module) {
        this.module = module;

        // Indices follow no field order: jewelry is 3 and the global state manager is 0. Only the
        // pairing of field and index matters.
        jewelryProvider = F6.a_2.a(new DependencyFactory(this, 3));
        buyRepositoryProvider = F6.a_2.a(new DependencyFactory(this, 2));
        globalRepositoryProvider = F6.a_2.a(new DependencyFactory(this, 5));
        cdkeyRepositoryProvider = F6.a_2.a(new DependencyFactory(this, 4));
        storeRepositoryProvider = F6.a_2.a(new DependencyFactory(this, 6));
        dataStoreProvider = F6.a_2.a(new DependencyFactory(this, 1));
        globalStateManagerProvider = F6.a_2.a(new DependencyFactory(this, 0));
        activityProvider = F6.a_2.a(new DependencyFactory(this, 7));
        loggerProvider = F6.a_2.a(new DependencyFactory(this, 8));
        walletRepositoryProvider = F6.a_2.a(new DependencyFactory(this, 10));
        apiServiceProvider = F6.a_2.a(new DependencyFactory(this, 9));
        userRepositoryProvider = F6.a_2.a(new DependencyFactory(this, 11));
    }
}
