/*
 * Wraps a FeatureFlagApiDefinition into a FeatureFlagsSource via
 * FeatureFlagModule.provideFeatureFlagApi. That is the type FeatureFlagSourceFactory takes first.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition;

import dagger.internal.Factory;
import featureflag.FeatureFlagsSource;

public abstract class FeatureFlagServiceFactory implements Factory<FeatureFlagsSource> {
    public static FeatureFlagsSource provideFeatureFlagService(FeatureFlagModule featureFlagModule,
            FeatureFlagApiDefinition featureFlagApi) {
        // A null from the module throws NullPointerException.
        return checkNotNullFromProvides(featureFlagModule.provideFeatureFlagApi(featureFlagApi));
    }
}
