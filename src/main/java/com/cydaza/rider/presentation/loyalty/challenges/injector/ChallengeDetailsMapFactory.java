/*
 * Returns the String-keyed RxTieredCache of ChallengeDetails built by the data module's
 * provideChallengeDetailsRepository, and throws NullPointerException if the module returns null.
 * The class is abstract and is used only through this static method.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChallengeDetailsMapFactory implements Factory<RxTieredCache<String, ChallengeDetails>> {
    public static RxTieredCache<String, ChallengeDetails> provideChallengeDetailsMap(ChallengesDataModule challengesDataModule) {
        return Preconditions.checkNotNullFromProvides(challengesDataModule.provideChallengeDetailsRepository());
    }
}
