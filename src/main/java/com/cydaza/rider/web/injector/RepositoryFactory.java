/*
 * Supplies the GrantCodeProvider by reading an AuthorizationApi and passing it to the module's
 * provideGetWebGrantCodeUseCase. Every get() does both again, so no instance is shared between
 * calls.
 */
package com.cydaza.rider.web.injector;

import authorization.AuthorizationApi;

import app.authorization.GrantCodeProvider;

public final class RepositoryFactory implements dagger.internal.Factory<GrantCodeProvider> {
    public final WebAuthorizationModule module;
    public final dagger.internal.Provider<AuthorizationApi> authorizationApiProvider;

    public RepositoryFactory(WebAuthorizationModule module, dagger.internal.Provider<AuthorizationApi> authorizationApiProvider) {
        this.module = module;
        this.authorizationApiProvider = authorizationApiProvider;
    }

    public static RepositoryFactory create(WebAuthorizationModule module, dagger.internal.Provider<AuthorizationApi> authorizationApiProvider) {
        return new RepositoryFactory(module, authorizationApiProvider);
    }

    public static GrantCodeProvider provideRepository(WebAuthorizationModule module, AuthorizationApi webAuthorizationApi) {
        // A null from the module is rejected with NullPointerException, so PresenterFactory, its
        // consumer in the web activity component, always gets a value.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetWebGrantCodeUseCase(webAuthorizationApi));
    }

    @Override
    public GrantCodeProvider get() {
        return provideRepository(this.module, this.authorizationApiProvider.get());
    }
}
