/*
 * Produces an AccessibilityOptionsMapper over an AccessibilityDataSource through the module's
 * provideAccessibilityOptionsMapper. It takes the same input type as AccessibilityCommandProvider,
 * but each get() asks its own dataSourceProvider again.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityDataSource;
import accessibilityoptions.AccessibilityOptionsMapper;

public final class AccessibilityGatewayProvider implements dagger.internal.Factory<AccessibilityOptionsMapper> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<AccessibilityDataSource> dataSourceProvider;

    public AccessibilityGatewayProvider(AccessibilityModule module2, dagger.internal.Provider<AccessibilityDataSource> dataSourceProvider2) {
        this.module = module2;
        this.dataSourceProvider = dataSourceProvider2;
    }

    @Override
    public AccessibilityOptionsMapper get() {
        return provideGateway(this.module, this.dataSourceProvider.get());
    }

    public static AccessibilityGatewayProvider create(AccessibilityModule module2, dagger.internal.Provider<AccessibilityDataSource> dataSourceProvider2) {
        return new AccessibilityGatewayProvider(module2, dataSourceProvider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static AccessibilityOptionsMapper provideGateway(AccessibilityModule instance, AccessibilityDataSource dataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccessibilityOptionsMapper(dataSource));
    }
}
