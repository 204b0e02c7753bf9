package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.auth2.TokenUpdateInterceptor;
import app.authorization.TokenSaveUseCase;

/**
 * Supplies TokenUpdateInterceptor from a TokenSaveUseCase through provideTokenUpdateInterceptor.
 * locationSourceProvider yields that TokenSaveUseCase.
 */
public final class RideTrackerFactory implements Factory<TokenUpdateInterceptor> {
    public final AuthorizationModule module;
    public final Provider<TokenSaveUseCase> locationSourceProvider;

    public RideTrackerFactory(AuthorizationModule module,
                              Provider<TokenSaveUseCase> locationSourceProvider) {
        this.module = module;
        this.locationSourceProvider = locationSourceProvider;
    }

    public static RideTrackerFactory create(AuthorizationModule module,
                                            Provider<TokenSaveUseCase> locationSourceProvider) {
        return new RideTrackerFactory(module,
                locationSourceProvider);
    }

    @Override
    public TokenUpdateInterceptor get() {
        // The use case is fetched again per call.
        return provideRideTracker(module, locationSourceProvider.get());
    }

    public static TokenUpdateInterceptor provideRideTracker(AuthorizationModule module, TokenSaveUseCase locationSource) {
        // A null interceptor raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideTokenUpdateInterceptor(locationSource));
    }
}
