/*
 * Produces an AccessibilityDataSource from an Android Context through
 * AccessibilityModule.provideAccessibilityDataSource. The context is read from its provider on
 * each get().
 */
package com.cydaza.rider.presentation.accessibility.injector;

import android.content.Context;

import accessibilityoptions.AccessibilityDataSource;

public final class AccessibilityDataSourceProvider implements dagger.internal.Factory<AccessibilityDataSource> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<Context> contextProvider;

    public AccessibilityDataSourceProvider(AccessibilityModule module2, dagger.internal.Provider<Context> contextProvider2) {
        this.module = module2;
        this.contextProvider = contextProvider2;
    }

    @Override
    public AccessibilityDataSource get() {
        return provideDataSource(this.module, this.contextProvider.get());
    }

    public static AccessibilityDataSourceProvider create(AccessibilityModule module2, dagger.internal.Provider<Context> contextProvider2) {
        return new AccessibilityDataSourceProvider(module2, contextProvider2);
    }

    /**
     * checkNotNullFromProvides rejects a null module result with a NullPointerException.
     */
    public static AccessibilityDataSource provideDataSource(AccessibilityModule instance, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccessibilityDataSource(context));
    }
}
