/*
 * Activity-retained component. It keeps the AppComponent, supplies one RetainedLifecycleImpl per
 * instance through a DoubleCheck provider, and builds activity components as ViewModelMapFactory
 * objects that share both this instance and the app component.
 */
package com.peldeto.app;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Alias of this for the anonymous builder, inside which this means the builder itself.
     */
    public final ViewModelComponent self = this;

    public final AppComponent component;

    public final Provider provider;

    public ViewModelComponent(AppComponent component) {
        this.component = component;
        // The wrapping makes getActivityRetainedLifecycle return the same lifecycle on every call
        // for this component.
        provider = DoubleCheck.provider(new SingletonProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }

    /** Builds the activity component, which links the app component with this one. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored; nothing built here depends on it.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build() makes a new ViewModelMapFactory; all of them share this retained
                // component and its lifecycle.
                return new ViewModelMapFactory(component, self);
            }
        };
    }
}
