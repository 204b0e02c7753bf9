package com.cydaza.rider.presentation.loyalty.challenges.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails;

import di.Factories;
import di.Factory;

public final class ChallengeDetailsMapFactory implements Factory<RxTieredCache<String, ChallengeDetails>> {
    /**
     * Returns the module's challenge-details cache, keyed by String, after
     * checkNotNullFromProvides.
     */
    public static RxTieredCache<String, ChallengeDetails> provideChallengeDetailsMap(ChallengesDataModule challengesDataModule) {
        return Factories.checkNotNullFromProvides(challengesDataModule.provideChallengeDetailsRepository());
    }
}
