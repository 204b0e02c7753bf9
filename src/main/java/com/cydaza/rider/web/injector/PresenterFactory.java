package com.cydaza.rider.web.injector;

import authorization.AuthorizationResource;

import app.authorization.GrantCodeProvider;

import headers.PublicHeaders;

import webauth.GetWebAuthorizationCookies;
import webauthorization.ShouldAllowWebAuthorization;

/**
 * Builds GetWebAuthorizationCookies from four upstream providers. Each field's type parameter, not
 * its name, says what it supplies.
 */
public final class PresenterFactory implements dagger.internal.Factory<GetWebAuthorizationCookies> {
    public final WebAuthorizationModule module;
    public final dagger.internal.Provider<AuthorizationResource> userSessionProvider;
    public final dagger.internal.Provider<GrantCodeProvider> repositoryProvider;
    public final dagger.internal.Provider<ShouldAllowWebAuthorization> interactorProvider;
    public final dagger.internal.Provider<PublicHeaders> webAuthorizationConfigProvider;

    public PresenterFactory(WebAuthorizationModule module, dagger.internal.Provider<AuthorizationResource> userSessionProvider,
            dagger.internal.Provider<GrantCodeProvider> repositoryProvider, dagger.internal.Provider<ShouldAllowWebAuthorization> interactorProvider,
            dagger.internal.Provider<PublicHeaders> webAuthorizationConfigProvider) {
        this.module = module;
        this.userSessionProvider = userSessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.webAuthorizationConfigProvider = webAuthorizationConfigProvider;
    }

    public static PresenterFactory create(WebAuthorizationModule module, dagger.internal.Provider<AuthorizationResource> userSessionProvider,
            dagger.internal.Provider<GrantCodeProvider> repositoryProvider, dagger.internal.Provider<ShouldAllowWebAuthorization> interactorProvider,
            dagger.internal.Provider<PublicHeaders> webAuthorizationConfigProvider) {
        return new PresenterFactory(module, userSessionProvider, repositoryProvider, interactorProvider, webAuthorizationConfigProvider);
    }

    /**
     * Arguments reach the module in the same order as the fields: authorization resource,
     * grant-code provider, interactor, public headers.
     */
    public static GetWebAuthorizationCookies providePresenter(WebAuthorizationModule module, AuthorizationResource userSession,
            GrantCodeProvider grantCodeUseCase, ShouldAllowWebAuthorization shouldAllowWebAuthorization,
            PublicHeaders webAuthorizationConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebAuthorizationConfig(userSession, grantCodeUseCase, shouldAllowWebAuthorization, webAuthorizationConfig));
    }

    @Override
    public GetWebAuthorizationCookies get() {
        // Each get() pulls all four upstream values again and asks the module again; this class
        // caches nothing.
        return providePresenter(this.module, this.userSessionProvider.get(), this.repositoryProvider.get(),
                this.interactorProvider.get(), this.webAuthorizationConfigProvider.get());
    }
}
