/*
 * Obtains the String-keyed RxTieredCache of ChallengesInfo from the data module's
 * provideChallengesInfoRepository and rejects a null result with NullPointerException. There is no
 * instance state and no get() here.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.loyalty.model.ChallengesInfo;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChallengesInfoMapFactory implements Factory<RxTieredCache<String, ChallengesInfo>> {
    public static RxTieredCache<String, ChallengesInfo> provideChallengesInfoMap(ChallengesDataModule challengesDataModule) {
        return Preconditions.checkNotNullFromProvides(challengesDataModule.provideChallengesInfoRepository());
    }
}
