/*
 * Builds the FeatureFlagUpdater from the schedulers and a FeatureFlagResource through
 * FeatureFlagModule.provideFeatureFlagCoordinator.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import featureflag.FeatureFlagResource;
import featureflag.FeatureFlagUpdater;

public abstract class FeatureFlagRepositoryFactory implements Factory<FeatureFlagUpdater> {
    public static FeatureFlagUpdater provideFeatureFlagRepository(FeatureFlagModule featureFlagModule,
            SchedulersProvider threadingResource, FeatureFlagResource featureFlagUc) {
        // A null module result throws NullPointerException rather than being returned.
        return checkNotNullFromProvides(featureFlagModule.provideFeatureFlagCoordinator(threadingResource, featureFlagUc));
    }
}
