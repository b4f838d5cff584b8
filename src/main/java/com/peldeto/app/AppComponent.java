/*
 * Root dependency component of the app. It keeps the application context module and twelve
 * providers, each wrapped in DoubleCheck so that the first get() builds the object and every later
 * get() returns that same one. Other classes reach the shared objects by reading these public
 * fields. retainedComponentBuilder starts the chain AppComponent, ViewModelComponent,
 * ViewModelMapFactory, ViewModelComponentImpl that serves view models, and each link holds a
 * reference back to this instance, so one AppComponent backs everything they build.
 */
package com.peldeto.app;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent implements AppMarker, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Alias of this, captured by the anonymous builder below so that its build() can pass the
     * outer component.
     */
    public final AppComponent self = this;

    public final ApplicationContextModule module;

    /**
     * The fields are raw Providers, so readers such as BaseApplication and ViewModelSwitch cast
     * each get() result to its type.
     */
    public final Provider moshiProvider;
    public final Provider keyValueStorageProvider;
    public final Provider appDatabaseProvider;
    public final Provider listCacheStoreProvider;
    public final Provider objectCacheStoreProvider;
    public final Provider dataStoreProvider;
    public final Provider globalStateManagerProvider;
    public final Provider activityProvider;
    public final Provider heroAssetRegistryProvider;
    public final Provider dynamicHeaderProvider;
    public final Provider apiServiceProvider;
    public final Provider userRepositoryProvider;

    public AppComponent(ApplicationContextModule module) {
        this.module = module;

        // DoubleCheck defers calling each DependencyFactory until the first get(), so the wrapping
        // order here does not set when each object is built.
        moshiProvider = DoubleCheck.provider(new DependencyFactory(this, 3));
        keyValueStorageProvider = DoubleCheck.provider(new DependencyFactory(this, 2));
        appDatabaseProvider = DoubleCheck.provider(new DependencyFactory(this, 5));
        listCacheStoreProvider = DoubleCheck.provider(new DependencyFactory(this, 4));
        objectCacheStoreProvider = DoubleCheck.provider(new DependencyFactory(this, 6));
        dataStoreProvider = DoubleCheck.provider(new DependencyFactory(this, 1));
        globalStateManagerProvider = DoubleCheck.provider(new DependencyFactory(this, 0));
        activityProvider = DoubleCheck.provider(new DependencyFactory(this, 7));
        heroAssetRegistryProvider = DoubleCheck.provider(new DependencyFactory(this, 8));
        dynamicHeaderProvider = DoubleCheck.provider(new DependencyFactory(this, 10));
        apiServiceProvider = DoubleCheck.provider(new DependencyFactory(this, 9));
        userRepositoryProvider = DoubleCheck.provider(new DependencyFactory(this, 11));
    }

    /** Builds the activity-retained component, which holds the activity components. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored; the retained component built below does not take it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() makes a new ViewModelComponent bound to this app component.
                return new ViewModelComponent(self);
            }
        };
    }
}
