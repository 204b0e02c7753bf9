/*
 * Each get() reads four inputs in a fixed order (authorization resource, grant code provider,
 * ShouldAllowWebAuthorization and public headers) and passes them to the module's
 * provideWebAuthorizationConfig. The result is returned as GetWebAuthorizationCookies after a null
 * check. Nothing is cached, so each call fetches all four again. In the web activity component the
 * resource comes from the parent, the grant code provider from the IAM grant code chain, the
 * ShouldAllowWebAuthorization from the app build resource, and the headers from
 * PublicHeadersFactory.
 */
package com.cydaza.rider.web.injector;

import authorization.AuthorizationResource;

import app.authorization.GrantCodeProvider;

import headers.PublicHeaders;

import webauth.GetWebAuthorizationCookies;
import webauthorization.ShouldAllowWebAuthorization;

/**
 * Builds GetWebAuthorizationCookies from four upstream providers.
 */
public final class PresenterFactory implements dagger.internal.Factory<GetWebAuthorizationCookies> {
    public final WebAuthorizationModule module;
    public final dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider;
    public final dagger.internal.Provider<GrantCodeProvider> grantCodeProviderProvider;
    public final dagger.internal.Provider<ShouldAllowWebAuthorization> shouldAllowWebAuthorizationProvider;
    public final dagger.internal.Provider<PublicHeaders> publicHeadersProvider;

    public PresenterFactory(WebAuthorizationModule module, dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider,
            dagger.internal.Provider<GrantCodeProvider> grantCodeProviderProvider, dagger.internal.Provider<ShouldAllowWebAuthorization> shouldAllowWebAuthorizationProvider,
            dagger.internal.Provider<PublicHeaders> publicHeadersProvider) {
        this.module = module;
        this.authorizationResourceProvider = authorizationResourceProvider;
        this.grantCodeProviderProvider = grantCodeProviderProvider;
        this.shouldAllowWebAuthorizationProvider = shouldAllowWebAuthorizationProvider;
        this.publicHeadersProvider = publicHeadersProvider;
    }

    public static PresenterFactory create(WebAuthorizationModule module, dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider,
            dagger.internal.Provider<GrantCodeProvider> grantCodeProviderProvider, dagger.internal.Provider<ShouldAllowWebAuthorization> shouldAllowWebAuthorizationProvider,
            dagger.internal.Provider<PublicHeaders> publicHeadersProvider) {
        return new PresenterFactory(module, authorizationResourceProvider, grantCodeProviderProvider, shouldAllowWebAuthorizationProvider, publicHeadersProvider);
    }

    public static GetWebAuthorizationCookies providePresenter(WebAuthorizationModule module, AuthorizationResource authorizationResource,
            GrantCodeProvider grantCodeProvider, ShouldAllowWebAuthorization shouldAllowWebAuthorization,
            PublicHeaders publicHeaders) {
        // The module method called is provideWebAuthorizationConfig. A null from it throws
        // NullPointerException instead of reaching WebViewModelFactory.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebAuthorizationConfig(authorizationResource, grantCodeProvider, shouldAllowWebAuthorization, publicHeaders));
    }

    @Override
    public GetWebAuthorizationCookies get() {
        // Upstream providers are called in argument order, so the public headers are built last
        // and only after the other three succeeded.
        return providePresenter(this.module, this.authorizationResourceProvider.get(), this.grantCodeProviderProvider.get(),
                this.shouldAllowWebAuthorizationProvider.get(), this.publicHeadersProvider.get());
    }
}
