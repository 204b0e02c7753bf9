/*
 * Builds a GetBetaStatusUseCase by passing five already-resolved dependencies straight to the
 * module's provideGetBetaStatusUseCase, throwing NullPointerException if the module returns null.
 */
package appdistribution;

import app.threading.SchedulersProvider;

import appbuild.AppBuildResource;

import com.cydaza.rider.appdistribution.AppDistributionModule;

import appstatus.AppDistribution;
import appstatus.AppResource;
import appstatus.GetBetaStatusUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import settings.RemoteSettings;

/**
 * Only a static helper: unlike the other factories here it holds no providers and has no get(), so
 * callers resolve each dependency themselves.
 */
public final class AppDistributionUseCaseFactory {
    public static GetBetaStatusUseCase provide(final AppDistributionModule module, final SchedulersProvider schedulersProvider, final AppDistribution appDistribution, final AppBuildResource appBuildService, final RemoteSettings remoteSettings, final AppResource records) {
        return Preconditions.checkNotNull(module.provideGetBetaStatusUseCase(schedulersProvider, appDistribution, appBuildService, remoteSettings, records));
    }
}
