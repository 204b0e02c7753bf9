/*
 * Assembles a ChallengesRepository through the data module's provideChallengesResource from a
 * ChallengesApi and two String-keyed RxTieredCache instances, one for ChallengesInfo and one for
 * ChallengeDetails, passed in that order. A null result throws NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails;
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import loyalty4.ChallengesApi;
import loyalty4.ChallengesRepository;

public abstract class ChallengesRepositoryFactory implements Factory<ChallengesRepository> {
    public static ChallengesRepository provideChallengesRepository(ChallengesDataModule challengesDataModule, ChallengesApi challengesApi, RxTieredCache<String, ChallengesInfo> rxTieredCache, RxTieredCache<String, ChallengeDetails> rxTieredCache2) {
        return Preconditions.checkNotNullFromProvides(challengesDataModule.provideChallengesResource(challengesApi, rxTieredCache, rxTieredCache2));
    }
}
