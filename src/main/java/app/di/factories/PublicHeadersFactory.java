/*
 * Dagger factory that builds PublicHeaders. get() reads a UuidProvider, three named strings, the
 * dark-theme flag and a Clock from its six providers and passes them, with HttpClientModule, to
 * the static providePublicHeaders, which calls the module and rejects a null result. The three
 * String providers share one type, so only their position tells them apart; swapping two of them
 * in create or the constructor still compiles but fills the wrong header.
 */
package app.di.factories;

import clock.Clock;

import headers.PublicHeaders;

import identifiers.UuidProvider;

public final class PublicHeadersFactory implements dagger.internal.Factory<PublicHeaders> {
    public final HttpClientModule module;
    public final dagger.internal.Provider<UuidProvider> uuidProvider;
    public final dagger.internal.Provider<String> userAgentProvider;
    public final dagger.internal.Provider<String> acceptLanguageProvider;
    public final dagger.internal.Provider<String> adyenVersionProvider;
    /**
     * This is a boxed Boolean that get() unboxes into providePublicHeaders' boolean parameter, so
     * a null from this provider throws a NullPointerException.
     */
    public final dagger.internal.Provider<Boolean> isDarkThemeEnabledProvider;
    public final dagger.internal.Provider<Clock> timeProvider;

    /**
     * Stores the providers only; none is queried until get() runs.
     */
    public PublicHeadersFactory(HttpClientModule module, dagger.internal.Provider<UuidProvider> uuidProvider,
            dagger.internal.Provider<String> userAgentProvider, dagger.internal.Provider<String> acceptLanguageProvider,
            dagger.internal.Provider<String> adyenVersionProvider, dagger.internal.Provider<Boolean> isDarkThemeEnabledProvider,
            dagger.internal.Provider<Clock> timeProvider) {
        this.module = module;
        this.uuidProvider = uuidProvider;
        this.userAgentProvider = userAgentProvider;
        this.acceptLanguageProvider = acceptLanguageProvider;
        this.adyenVersionProvider = adyenVersionProvider;
        this.isDarkThemeEnabledProvider = isDarkThemeEnabledProvider;
        this.timeProvider = timeProvider;
    }

    public static PublicHeadersFactory create(HttpClientModule module, dagger.internal.Provider<UuidProvider> uuidProvider,
            dagger.internal.Provider<String> userAgentProvider, dagger.internal.Provider<String> acceptLanguageProvider,
            dagger.internal.Provider<String> adyenVersionProvider, dagger.internal.Provider<Boolean> isDarkThemeEnabledProvider,
            dagger.internal.Provider<Clock> timeProvider) {
        return new PublicHeadersFactory(module, uuidProvider, userAgentProvider, acceptLanguageProvider, adyenVersionProvider,
                isDarkThemeEnabledProvider, timeProvider);
    }

    /**
     * Static so that callers holding plain values can build the headers without a factory
     * instance.
     */
    public static PublicHeaders providePublicHeaders(HttpClientModule module, UuidProvider uuidProvider, String userAgent,
            String acceptLanguage, String adyenVersion, boolean isDarkThemeEnabled, Clock timeProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePublicHeaders(uuidProvider, userAgent, acceptLanguage, adyenVersion, isDarkThemeEnabled,
                timeProvider));
    }

    @Override
    public PublicHeaders get() {
        // Arguments are evaluated left to right, so the providers are queried in field order, UUID
        // first and clock last.
        return providePublicHeaders(this.module, this.uuidProvider.get(), this.userAgentProvider.get(),
                this.acceptLanguageProvider.get(), this.adyenVersionProvider.get(), this.isDarkThemeEnabledProvider.get(),
                this.timeProvider.get());
    }
}
