/*
 * Resolves the metrics source on each call and hands it to provideRiderMetricProvider, rejecting a
 * null result.
 */
package app.di;

import metrics.MetricsRemoteSource;

import metrics.RiderMetricProvider;

/**
 * Supplies RiderMetricProvider from MetricsModule, built from the MetricsRemoteSource that inputProvider
 * yields.
 */
public final class SessionServiceFactory implements dagger.internal.Factory<RiderMetricProvider> {
    public final MetricsModule module;
    /**
     * The only dependency besides the module; its value reaches the module under the parameter
     * name metricsApi.
     */
    public final dagger.internal.Provider<MetricsRemoteSource> inputProvider;

    public SessionServiceFactory(MetricsModule module, dagger.internal.Provider<MetricsRemoteSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    /**
     * No caching: every call repeats the lookup and the module call.
     */
    @Override
    public RiderMetricProvider get() {
        return provideSessionService(this.module, this.inputProvider.get());
    }

    public static SessionServiceFactory create(MetricsModule metricsModule, dagger.internal.Provider<MetricsRemoteSource> inputProvider) {
        return new SessionServiceFactory(metricsModule, inputProvider);
    }

    /**
     * Throws NullPointerException when the module returns null, so get() never yields null.
     */
    public static RiderMetricProvider provideSessionService(MetricsModule metricsModule, MetricsRemoteSource metricsApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(metricsModule.provideRiderMetricProvider(metricsApi));
    }
}
