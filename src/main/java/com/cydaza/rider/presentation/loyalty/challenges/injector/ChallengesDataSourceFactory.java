/*
 * Turns a ChallengesApiDefinition into a ChallengesApi through the data module's
 * provideChallengesApi. The static method is the only entry point, and a null result throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import com.cydaza.rider.data.loyalty.ChallengesApiDefinition;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import loyalty4.ChallengesApi;

public abstract class ChallengesDataSourceFactory implements Factory<ChallengesApi> {
    public static ChallengesApi provideDataSource(ChallengesDataModule challengesDataModule, ChallengesApiDefinition challengesApiDefinition) {
        return Preconditions.checkNotNullFromProvides(challengesDataModule.provideChallengesApi(challengesApiDefinition));
    }
}
