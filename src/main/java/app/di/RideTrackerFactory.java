/*
 * Delegates to AuthorizationModule with one TokenSaveUseCase and returns a TokenUpdateInterceptor.
 * No factory here takes that output, and nothing is kept between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.auth2.TokenUpdateInterceptor;
import app.authorization.TokenSaveUseCase;

/**
 * Supplies TokenUpdateInterceptor from a TokenSaveUseCase through provideTokenUpdateInterceptor.
 */
public final class RideTrackerFactory implements Factory<TokenUpdateInterceptor> {
    public final AuthorizationModule module;
    public final Provider<TokenSaveUseCase> tokenSaveUseCaseProvider;

    public RideTrackerFactory(AuthorizationModule module,
                              Provider<TokenSaveUseCase> tokenSaveUseCaseProvider) {
        this.module = module;
        this.tokenSaveUseCaseProvider = tokenSaveUseCaseProvider;
    }

    public static RideTrackerFactory create(AuthorizationModule module,
                                            Provider<TokenSaveUseCase> tokenSaveUseCaseProvider) {
        return new RideTrackerFactory(module,
                tokenSaveUseCaseProvider);
    }

    @Override
    public TokenUpdateInterceptor get() {
        // The TokenSaveUseCase is fetched from its provider on every call, so this class does not
        // decide whether interceptors share one.
        return provideRideTracker(module, tokenSaveUseCaseProvider.get());
    }

    public static TokenUpdateInterceptor provideRideTracker(AuthorizationModule module, TokenSaveUseCase tokenSaveUseCase) {
        // A null from provideTokenUpdateInterceptor is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideTokenUpdateInterceptor(tokenSaveUseCase));
    }
}
