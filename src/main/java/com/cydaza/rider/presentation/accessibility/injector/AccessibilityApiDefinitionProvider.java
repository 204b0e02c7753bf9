/*
 * Builds an AccessibilityApiDefinition from an Environment2 and an ApiClient through
 * AccessibilityModule.provideAccessibilityApi. get() reads both providers on every call, while the
 * static method takes ready values.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;

import environment.Environment2;

import network.api.ApiClient;

/**
 * Source for AccessibilityApiDefinition.
 */
public final class AccessibilityApiDefinitionProvider implements dagger.internal.Factory<AccessibilityApiDefinition> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<Environment2> environmentProvider;
    public final dagger.internal.Provider<ApiClient> apiClientProvider;

    public AccessibilityApiDefinitionProvider(AccessibilityModule module2, dagger.internal.Provider<Environment2> environmentProvider2, dagger.internal.Provider<ApiClient> apiClientProvider2) {
        this.module = module2;
        this.environmentProvider = environmentProvider2;
        this.apiClientProvider = apiClientProvider2;
    }

    @Override
    public AccessibilityApiDefinition get() {
        // Environment first, then API client, matching provideApiDefinition's parameters.
        return provideApiDefinition(this.module, this.environmentProvider.get(), this.apiClientProvider.get());
    }

    public static AccessibilityApiDefinitionProvider create(AccessibilityModule module2, dagger.internal.Provider<Environment2> environmentProvider2, dagger.internal.Provider<ApiClient> apiClientProvider2) {
        return new AccessibilityApiDefinitionProvider(module2, environmentProvider2, apiClientProvider2);
    }

    /**
     * checkNotNullFromProvides turns a null module result into a NullPointerException.
     */
    public static AccessibilityApiDefinition provideApiDefinition(AccessibilityModule instance, Environment2 environment, ApiClient apiClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccessibilityApi(environment, apiClient));
    }
}
