/*
 * Builds the ChallengesApiDefinition from an Environment2 and an ApiClient through the data
 * module's provideChallengesApiDefinition, failing with NullPointerException on a null result. The
 * class is abstract and serves only this static method.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import com.cydaza.rider.data.loyalty.ChallengesApiDefinition;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import environment.Environment2;

import network.api.ApiClient;

public abstract class ChallengesApiDefinitionFactory implements Factory<ChallengesApiDefinition> {
    public static ChallengesApiDefinition provideChallengesApi(ChallengesDataModule challengesDataModule, Environment2 environment2, ApiClient apiClient) {
        return Preconditions.checkNotNullFromProvides(challengesDataModule.provideChallengesApiDefinition(environment2, apiClient));
    }
}
