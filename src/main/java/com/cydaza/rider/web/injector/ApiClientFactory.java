/*
 * Supplies the AuthorizationApi for the web authorization graph. get() pulls an
 * IAMGrantCodeApiDefinition from its provider and hands it to the module's provideWebGrantCodeApi.
 * Nothing is cached, so every get() asks the upstream provider and the module again.
 */
package com.cydaza.rider.web.injector;

import authorization.AuthorizationApi;

import com.cydaza.rider.data.authorization.IAMGrantCodeApiDefinition;

public final class ApiClientFactory implements dagger.internal.Factory<AuthorizationApi> {
    public final WebAuthorizationModule module;
    public final dagger.internal.Provider<IAMGrantCodeApiDefinition> iamGrantCodeApiProvider;

    public ApiClientFactory(WebAuthorizationModule module, dagger.internal.Provider<IAMGrantCodeApiDefinition> iamGrantCodeApiProvider) {
        this.module = module;
        this.iamGrantCodeApiProvider = iamGrantCodeApiProvider;
    }

    public static ApiClientFactory create(WebAuthorizationModule module, dagger.internal.Provider<IAMGrantCodeApiDefinition> iamGrantCodeApiProvider) {
        return new ApiClientFactory(module, iamGrantCodeApiProvider);
    }

    public static AuthorizationApi provideApiClient(WebAuthorizationModule module, IAMGrantCodeApiDefinition iamGrantCodeApi) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so callers never receive a null AuthorizationApi.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebGrantCodeApi(iamGrantCodeApi));
    }

    @Override
    public AuthorizationApi get() {
        return provideApiClient(this.module, this.iamGrantCodeApiProvider.get());
    }
}
