package app.repositories;

import analytics3.AnalyticsTrackerBase;

import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.StateSink;

import authenticator.ExternalNavigator;

import presentation.base2.BasePresenter;

import recovery.DocumentRepository;
import recovery.ProfileRepository;

import resources.ResourceProvider;

/**
 * Provides the {@link BasePresenter} created by {@link RepositoryModule}.
 */
public final class ProcessorProvider implements nd0.c_2<BasePresenter<?>> {
    /**
     * Fields are public but final, so other code can read them, but they are fixed once the
     * constructor returns.
     */
    public final RepositoryModule moduleProvider;

    /**
     * Supplies the DocumentRepository passed first to createProcessor.
     */
    public final nd0.f<DocumentRepository> fingerprinterProvider;

    public final nd0.f<AuthenticatorStateReader> sessionProvider;

    public final nd0.f<ProfileRepository> settingsProvider;

    public final nd0.f<StateSink> networkProvider;

    public final nd0.f<ExternalNavigator> authProvider;

    public final nd0.f<AuthenticatorStateWriter> storageProvider;

    public final nd0.f<AnalyticsTrackerBase> analyticsProvider;

    /**
     * Supplies the ResourceProvider passed last to createProcessor.
     */
    public final nd0.f<ResourceProvider> loggerProvider;

    public ProcessorProvider(RepositoryModule moduleProvider, nd0.f<DocumentRepository> fingerprinterProvider, nd0.f<AuthenticatorStateReader> sessionProvider, nd0.f<ProfileRepository> settingsProvider, nd0.f<StateSink> networkProvider, nd0.f<ExternalNavigator> authProvider, nd0.f<AuthenticatorStateWriter> storageProvider, nd0.f<AnalyticsTrackerBase> analyticsProvider, nd0.f<ResourceProvider> loggerProvider) {
        this.moduleProvider = moduleProvider;
        this.fingerprinterProvider = fingerprinterProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public BasePresenter<?> get() {
        // Queries all eight providers on every call, in parameter order, and asks the module for a
        // new presenter each time.
        return provide(moduleProvider, fingerprinterProvider.get(), sessionProvider.get(), settingsProvider.get(), networkProvider.get(), authProvider.get(), storageProvider.get(), analyticsProvider.get(), loggerProvider.get());
    }

    /**
     * Returns a new ProcessorProvider on every call; it only stores the providers it is given and
     * shares nothing between instances.
     */
    public static ProcessorProvider create(RepositoryModule moduleProvider, nd0.f<DocumentRepository> fingerprinterProvider, nd0.f<AuthenticatorStateReader> sessionProvider, nd0.f<ProfileRepository> settingsProvider, nd0.f<StateSink> networkProvider, nd0.f<ExternalNavigator> authProvider, nd0.f<AuthenticatorStateWriter> storageProvider, nd0.f<AnalyticsTrackerBase> analyticsProvider, nd0.f<ResourceProvider> loggerProvider) {
        return new ProcessorProvider(moduleProvider, fingerprinterProvider, sessionProvider, settingsProvider, networkProvider, authProvider, storageProvider, analyticsProvider, loggerProvider);
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link RepositoryModule} module that contains the method to create an instance.
     * @param fingerprinterProvider the {@link DocumentRepository} instance to inject.
     * @param sessionProvider the {@link AuthenticatorStateReader} instance to inject.
     * @param settingsProvider the {@link ProfileRepository} instance to inject.
     * @param networkProvider the {@link StateSink} instance to inject.
     * @param authProvider the {@link ExternalNavigator} instance to inject.
     * @param storageProvider the {@link AuthenticatorStateWriter} instance to inject.
     * @param analyticsProvider the {@link AnalyticsTrackerBase} instance to inject.
     * @param loggerProvider the {@link ResourceProvider} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static BasePresenter<?> provide(RepositoryModule moduleProvider, DocumentRepository fingerprinterProvider, AuthenticatorStateReader sessionProvider, ProfileRepository settingsProvider, StateSink networkProvider, ExternalNavigator authProvider, AuthenticatorStateWriter storageProvider, AnalyticsTrackerBase analyticsProvider, ResourceProvider loggerProvider) {
        // Here provide builds the presenter, while create above builds the provider object, so the
        // two names are not interchangeable.
        return nd0.e_2.e(moduleProvider.createProcessor(fingerprinterProvider, sessionProvider, settingsProvider, networkProvider, authProvider, storageProvider, analyticsProvider, loggerProvider));
    }
}
