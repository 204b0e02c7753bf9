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
 * Supplies TokenAuthenticator through the module's authenticator method. Go by the types, not the
 * field names: rideSourceProvider yields
 * RefreshAccessToken, paymentSourceProvider yields HandleUnauthorizedResponseUseCase, and locationSourceProvider
 * yields GetRemoteSettingsUseCase.
 */
public final class RideStateManagerFactory implements Factory<TokenAuthenticator> {
    public final AuthorizationModule module;
    public final Provider<AuthorizationResource> authorizationResourceProvider;
    public final Provider<RefreshAccessToken> rideSourceProvider;
    public final Provider<HandleUnauthorizedResponseUseCase> paymentSourceProvider;
    public final Provider<GetRemoteSettingsUseCase> locationSourceProvider;

    public RideStateManagerFactory(AuthorizationModule module,
                                   Provider<AuthorizationResource> authorizationResourceProvider,
                                   Provider<RefreshAccessToken> rideSourceProvider,
                                   Provider<HandleUnauthorizedResponseUseCase> paymentSourceProvider,
                                   Provider<GetRemoteSettingsUseCase> locationSourceProvider) {
        this.module = module;
        this.authorizationResourceProvider = authorizationResourceProvider;
        this.rideSourceProvider = rideSourceProvider;
        this.paymentSourceProvider = paymentSourceProvider;
        this.locationSourceProvider = locationSourceProvider;
    }

    public static RideStateManagerFactory create(AuthorizationModule module,
                                                 Provider<AuthorizationResource> authorizationResourceProvider,
                                                 Provider<RefreshAccessToken> rideSourceProvider,
                                                 Provider<HandleUnauthorizedResponseUseCase> paymentSourceProvider,
                                                 Provider<GetRemoteSettingsUseCase> locationSourceProvider) {
        return new RideStateManagerFactory(module,
                authorizationResourceProvider,
                rideSourceProvider,
                paymentSourceProvider,
                locationSourceProvider);
    }

    @Override
    public TokenAuthenticator get() {
        // All four values are resolved in this order on each call, before the module runs.
        return provideRideStateManager(module, authorizationResourceProvider.get(), rideSourceProvider.get(), paymentSourceProvider.get(), locationSourceProvider.get());
    }

    public static TokenAuthenticator provideRideStateManager(AuthorizationModule module, AuthorizationResource authorizationResource, RefreshAccessToken rideSource, HandleUnauthorizedResponseUseCase paymentSource, GetRemoteSettingsUseCase locationSource) {
        // A null authenticator becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideCydazaApiAuthenticator(authorizationResource, rideSource, paymentSource, locationSource));
    }
}
