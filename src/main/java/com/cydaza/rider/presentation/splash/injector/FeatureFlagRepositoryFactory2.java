/*
 * Static helper that builds a RemoteFeatureFlagsUseCase by passing the schedulers and a
 * FeatureFlagResource to the module's provideFeatureFlagLocalResource. A null from the module
 * throws a NullPointerException instead of being returned.
 */
package com.cydaza.rider.presentation.splash.injector;

import featureflag.FeatureFlagResource;
import featureflag.RemoteFeatureFlagsUseCase;
import app.threading.SchedulersProvider;

public abstract class FeatureFlagRepositoryFactory2 implements dagger.internal.Factory<RemoteFeatureFlagsUseCase> {
    public static RemoteFeatureFlagsUseCase provideInstance(FeatureFlagModule featureFlagModule, SchedulersProvider schedulersProvider, FeatureFlagResource featureFlagResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(featureFlagModule.provideFeatureFlagLocalResource(schedulersProvider, featureFlagResource));
    }
}
