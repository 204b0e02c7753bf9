/*
 * Supplies a ChallengeDetailsSource by passing a ChallengesRepository from its provider into the
 * module's provideGetChallengeDetailsUseCase. The static provideCache makes that call and the null
 * check, and get() resolves the provider first.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import loyalty4.ChallengesRepository;

import app.loyalty2.ChallengeDetailsSource;

public final class ChallengeCacheFactory implements Factory<ChallengeDetailsSource> {
    public final ChallengesActivityModule module;
    public final Provider<ChallengesRepository> cacheProvider;

    public ChallengeCacheFactory(ChallengesActivityModule challengesActivityModule, Provider<ChallengesRepository> lazyProvider) {
        this.module = challengesActivityModule;
        this.cacheProvider = lazyProvider;
    }

    public static ChallengeCacheFactory create(ChallengesActivityModule challengesActivityModule, Provider<ChallengesRepository> lazyProvider) {
        return new ChallengeCacheFactory(challengesActivityModule, lazyProvider);
    }

    /**
     * A null result from the module throws NullPointerException, so callers never receive a null
     * ChallengeDetailsSource.
     */
    public static ChallengeDetailsSource provideCache(ChallengesActivityModule challengesActivityModule, ChallengesRepository challengesRepository) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideGetChallengeDetailsUseCase(challengesRepository));
    }

    @Override // javax.inject.Provider
    public ChallengeDetailsSource get() {
        // Nothing is held between calls: each get() fetches the repository and creates the source
        // through the module again.
        return provideCache(this.module, this.cacheProvider.get());
    }
}
