package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition;

import dagger.internal.Factory;
import environment.Environment2;
import network.api.ApiClient;

public abstract class FeatureFlagApiFactory implements Factory<FeatureFlagApiDefinition> {
    /**
     * Unlike NordaRenApiFactory, this factory takes the API client before the environment.
     * A null result throws NullPointerException.
     */
    public static FeatureFlagApiDefinition provideFeatureFlagApi(FeatureFlagModule featureFlagModule,
            ApiClient apiClientRepository, Environment2 serviceEndpointUrl) {
        return checkNotNullFromProvides(
                featureFlagModule.provideFeatureFlagApiDefinition(apiClientRepository, serviceEndpointUrl));
    }
}
