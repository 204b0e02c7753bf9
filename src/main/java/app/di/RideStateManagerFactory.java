/*
 * Builds the TokenAuthenticator from four inputs, two of which are types other factories here
 * supply: AuthorizationResource from SessionStoreFactory and HandleUnauthorizedResponseUseCase
 * from PaymentMethodFactory. RefreshAccessToken and GetRemoteSettingsUseCase arrive through their
 * own providers. Every get() resolves all four and calls the module's authenticator method once,
 * joining the authorization chain with the unauthorized-response handler.
 */
package app.di;

import unauthorized.HandleUnauthorizedResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import settings.GetRemoteSettingsUseCase;
import authorization.AuthorizationResource;
import app.auth2.RefreshAccessToken;
import app.auth2.TokenAuthenticator;

/**
 * Supplies TokenAuthenticator through the module's authenticator method.
 */
public final class RideStateManagerFactory implements Factory<TokenAuthenticator> {
    public final AuthorizationModule module;
    /**
     * This is the same AuthorizationResource type SessionStoreFactory produces.
     */
    public final Provider<AuthorizationResource> authorizationResourceProvider;
    public final Provider<RefreshAccessToken> refreshAccessTokenProvider;
    /**
     * This is the same HandleUnauthorizedResponseUseCase type PaymentMethodFactory produces.
     */
    public final Provider<HandleUnauthorizedResponseUseCase> handleUnauthorizedResponseUseCaseProvider;
    public final Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    /**
     * Takes five references and stores them unchecked; create() mirrors this signature one for
     * one.
     */
    public RideStateManagerFactory(AuthorizationModule module,
                                   Provider<AuthorizationResource> authorizationResourceProvider,
                                   Provider<RefreshAccessToken> refreshAccessTokenProvider,
                                   Provider<HandleUnauthorizedResponseUseCase> handleUnauthorizedResponseUseCaseProvider,
                                   Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider) {
        this.module = module;
        this.authorizationResourceProvider = authorizationResourceProvider;
        this.refreshAccessTokenProvider = refreshAccessTokenProvider;
        this.handleUnauthorizedResponseUseCaseProvider = handleUnauthorizedResponseUseCaseProvider;
        this.getRemoteSettingsUseCaseProvider = getRemoteSettingsUseCaseProvider;
    }

    public static RideStateManagerFactory create(AuthorizationModule module,
                                                 Provider<AuthorizationResource> authorizationResourceProvider,
                                                 Provider<RefreshAccessToken> refreshAccessTokenProvider,
                                                 Provider<HandleUnauthorizedResponseUseCase> handleUnauthorizedResponseUseCaseProvider,
                                                 Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider) {
        return new RideStateManagerFactory(module,
                authorizationResourceProvider,
                refreshAccessTokenProvider,
                handleUnauthorizedResponseUseCaseProvider,
                getRemoteSettingsUseCaseProvider);
    }

    @Override
    public TokenAuthenticator get() {
        // Lookups run left to right: resource, refresh token, unauthorized handler, remote
        // settings. With four providers, one get() makes four provider calls and one module call,
        // and a throw in any lookup skips the ones after it.
        return provideRideStateManager(module, authorizationResourceProvider.get(), refreshAccessTokenProvider.get(), handleUnauthorizedResponseUseCaseProvider.get(), getRemoteSettingsUseCaseProvider.get());
    }

    /**
     * This static entry skips the providers, so callers must pass the four inputs in the same
     * order the module method expects.
     */
    public static TokenAuthenticator provideRideStateManager(AuthorizationModule module, AuthorizationResource authorizationResource, RefreshAccessToken refreshAccessToken, HandleUnauthorizedResponseUseCase handleUnauthorizedResponseUseCase, GetRemoteSettingsUseCase getRemoteSettingsUseCase) {
        // A null authenticator from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideCydazaApiAuthenticator(authorizationResource, refreshAccessToken, handleUnauthorizedResponseUseCase, getRemoteSettingsUseCase));
    }
}
