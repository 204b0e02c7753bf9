/*
 * Produces an AccessibilityOptionsRepository over an AccessibilityDataSource through the module's
 * provideAccessibilityOptionsRepository. get() reads the data source provider on every call, so
 * each repository is built on whatever source that provider returns.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityDataSource;
import accessibilityoptions.AccessibilityOptionsRepository;

public final class AccessibilityCommandProvider implements dagger.internal.Factory<AccessibilityOptionsRepository> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<AccessibilityDataSource> dataSourceProvider;

    public AccessibilityCommandProvider(AccessibilityModule module2, dagger.internal.Provider<AccessibilityDataSource> dataSourceProvider2) {
        this.module = module2;
        this.dataSourceProvider = dataSourceProvider2;
    }

    @Override
    public AccessibilityOptionsRepository get() {
        return provideCommand(this.module, this.dataSourceProvider.get());
    }

    public static AccessibilityCommandProvider create(AccessibilityModule module2, dagger.internal.Provider<AccessibilityDataSource> dataSourceProvider2) {
        return new AccessibilityCommandProvider(module2, dataSourceProvider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static AccessibilityOptionsRepository provideCommand(AccessibilityModule instance, AccessibilityDataSource dataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccessibilityOptionsRepository(dataSource));
    }
}
