/*
 * Supplies a ChallengesInfoSource by handing a ChallengesRepository to the module's
 * provideGetChallengesInfoUseCase. It takes the same input type as ChallengeCacheFactory, and in
 * the challenges component both read the same repository provider.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import loyalty4.ChallengesRepository;

import app.loyalty2.ChallengesInfoSource;

public final class ChallengesRepositoryServiceFactory implements Factory<ChallengesInfoSource> {
    public final ChallengesActivityModule module;
    public final Provider<ChallengesRepository> serviceProvider;

    public ChallengesRepositoryServiceFactory(ChallengesActivityModule challengesActivityModule, Provider<ChallengesRepository> lazyProvider) {
        this.module = challengesActivityModule;
        this.serviceProvider = lazyProvider;
    }

    public static ChallengesRepositoryServiceFactory create(ChallengesActivityModule challengesActivityModule, Provider<ChallengesRepository> lazyProvider) {
        return new ChallengesRepositoryServiceFactory(challengesActivityModule, lazyProvider);
    }

    /**
     * A null use case from the module throws NullPointerException instead of being returned.
     */
    public static ChallengesInfoSource provideRepository(ChallengesActivityModule challengesActivityModule, ChallengesRepository challengesRepository) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideGetChallengesInfoUseCase(challengesRepository));
    }

    @Override // javax.inject.Provider
    public ChallengesInfoSource get() {
        // Each get() reads the repository provider and calls the module again, with no caching.
        return provideRepository(this.module, this.serviceProvider.get());
    }
}
