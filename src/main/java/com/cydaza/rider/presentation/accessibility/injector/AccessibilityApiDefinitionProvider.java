package com.cydaza.rider.presentation.accessibility.injector;

import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;

import environment.Environment2;

import network.api.ApiClient;

/**
 * Source for AccessibilityApiDefinition. clientProvider yields the Environment2 and
 * provideSdkApiProvider yields the ApiClient.
 */
public final class AccessibilityApiDefinitionProvider implements dagger.internal.Factory<AccessibilityApiDefinition> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<Environment2> clientProvider;
    public final dagger.internal.Provider<ApiClient> provideSdkApiProvider;

    public AccessibilityApiDefinitionProvider(AccessibilityModule module2, dagger.internal.Provider<Environment2> clientProvider2, dagger.internal.Provider<ApiClient> provideSdkApiProvider2) {
        this.module = module2;
        this.clientProvider = clientProvider2;
        this.provideSdkApiProvider = provideSdkApiProvider2;
    }

    /**
     * Both sources are read on each call, so each definition uses whatever they return at that
     * moment.
     */
    @Override
    public AccessibilityApiDefinition get() {
        return provideApiDefinition(this.module, this.clientProvider.get(), this.provideSdkApiProvider.get());
    }

    public static AccessibilityApiDefinitionProvider create(AccessibilityModule module2, dagger.internal.Provider<Environment2> clientProvider2, dagger.internal.Provider<ApiClient> provideSdkApiProvider2) {
        return new AccessibilityApiDefinitionProvider(module2, clientProvider2, provideSdkApiProvider2);
    }

    public static AccessibilityApiDefinition provideApiDefinition(AccessibilityModule instance, Environment2 client, ApiClient provideSdkApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccessibilityApi(client, provideSdkApi));
    }
}
