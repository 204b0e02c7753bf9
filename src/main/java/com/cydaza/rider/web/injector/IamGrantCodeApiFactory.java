/*
 * Supplies the IAMGrantCodeApiDefinition by reading an Environment2 and an ApiClient from their
 * providers and passing both to the module's provideIamGrantCodeApi. Nothing is cached, so each
 * get() fetches both inputs and calls the module again. In the web activity component both inputs
 * come from the parent component, and this result feeds ApiClientFactory.
 */
package com.cydaza.rider.web.injector;

import com.cydaza.rider.data.authorization.IAMGrantCodeApiDefinition;

import environment.Environment2;

import network.api.ApiClient;

public final class IamGrantCodeApiFactory implements dagger.internal.Factory<IAMGrantCodeApiDefinition> {
    public final WebAuthorizationModule module;
    public final dagger.internal.Provider<Environment2> environmentProvider;
    public final dagger.internal.Provider<ApiClient> apiClientProvider;

    public IamGrantCodeApiFactory(WebAuthorizationModule module, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<ApiClient> apiClientProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static IamGrantCodeApiFactory create(WebAuthorizationModule module, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<ApiClient> apiClientProvider) {
        return new IamGrantCodeApiFactory(module, environmentProvider, apiClientProvider);
    }

    public static IAMGrantCodeApiDefinition provideIamGrantCodeApi(WebAuthorizationModule module, Environment2 environment, ApiClient apiClient) {
        // A null from the module throws NullPointerException, so ApiClientFactory never receives a
        // null definition.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIamGrantCodeApi(environment, apiClient));
    }

    @Override
    public IAMGrantCodeApiDefinition get() {
        return provideIamGrantCodeApi(this.module, this.environmentProvider.get(), this.apiClientProvider.get());
    }
}
