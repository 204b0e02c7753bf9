package app.repositories;

import analytics3.AnalyticsTrackerBase;

import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.StateSink;

import authenticator.ExternalNavigator;

import presentation.base2.BasePresenter;

import recovery.ProfileRepository;

import validation.TextValidator;

/**
 * Provides the {@link BasePresenter} created by {@link RepositoryModule}.
 */
public final class VerificationProvider implements nd0.c_2<BasePresenter<?>> {
    /**
     * Fields are public but final; they are set once in the constructor and can be read from
     * outside.
     */
    public final RepositoryModule moduleProvider;

    /**
     * Supplies the TextValidator passed first to createVerification.
     */
    public final nd0.f<TextValidator> verificationProvider;

    public final nd0.f<ProfileRepository> scoringProvider;

    public final nd0.f<AuthenticatorStateReader> dataProvider;

    public final nd0.f<ExternalNavigator> storageProvider;

    public final nd0.f<StateSink> sessionProvider;

    public final nd0.f<AuthenticatorStateWriter> settingsProvider;

    /**
     * Supplies the AnalyticsTrackerBase passed last to createVerification.
     */
    public final nd0.f<AnalyticsTrackerBase> loggerProvider;

    public VerificationProvider(RepositoryModule moduleProvider, nd0.f<TextValidator> verificationProvider, nd0.f<ProfileRepository> scoringProvider, nd0.f<AuthenticatorStateReader> dataProvider, nd0.f<ExternalNavigator> storageProvider, nd0.f<StateSink> sessionProvider, nd0.f<AuthenticatorStateWriter> settingsProvider, nd0.f<AnalyticsTrackerBase> loggerProvider) {
        this.moduleProvider = moduleProvider;
        this.verificationProvider = verificationProvider;
        this.scoringProvider = scoringProvider;
        this.dataProvider = dataProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public BasePresenter<?> get() {
        // All seven providers are queried again on each call, so every get() produces a fresh call
        // to createVerification.
        return provide(moduleProvider, verificationProvider.get(), scoringProvider.get(), dataProvider.get(), storageProvider.get(), sessionProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    public static VerificationProvider create(RepositoryModule moduleProvider, nd0.f<TextValidator> verificationProvider, nd0.f<ProfileRepository> scoringProvider, nd0.f<AuthenticatorStateReader> dataProvider, nd0.f<ExternalNavigator> storageProvider, nd0.f<StateSink> sessionProvider, nd0.f<AuthenticatorStateWriter> settingsProvider, nd0.f<AnalyticsTrackerBase> loggerProvider) {
        // Each call builds a separate VerificationProvider around the given providers.
        return new VerificationProvider(moduleProvider, verificationProvider, scoringProvider, dataProvider, storageProvider, sessionProvider, settingsProvider, loggerProvider);
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link RepositoryModule} module that contains the method to create an instance.
     * @param verificationProvider the {@link TextValidator} instance to inject.
     * @param scoringProvider the {@link ProfileRepository} instance to inject.
     * @param dataProvider the {@link AuthenticatorStateReader} instance to inject.
     * @param storageProvider the {@link ExternalNavigator} instance to inject.
     * @param sessionProvider the {@link StateSink} instance to inject.
     * @param settingsProvider the {@link AuthenticatorStateWriter} instance to inject.
     * @param loggerProvider the {@link AnalyticsTrackerBase} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static BasePresenter<?> provide(RepositoryModule moduleProvider, TextValidator verificationProvider, ProfileRepository scoringProvider, AuthenticatorStateReader dataProvider, ExternalNavigator storageProvider, StateSink sessionProvider, AuthenticatorStateWriter settingsProvider, AnalyticsTrackerBase loggerProvider) {
        // provide builds the presenter from ready instances, while create wraps providers; the
        // arguments follow createVerification's order.
        return nd0.e_2.e(moduleProvider.createVerification(verificationProvider, scoringProvider, dataProvider, storageProvider, sessionProvider, settingsProvider, loggerProvider));
    }
}
