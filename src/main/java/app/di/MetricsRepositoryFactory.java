/*
 * Turns a MetricsApiDefinition, the type MetricsApiFactory supplies, into a MetricsRemoteSource
 * through MetricsModule.provideMetricsRemoteSource.
 */
package app.di;

import com.cydaza.rider.data.metrics.MetricsApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import metrics.MetricsRemoteSource;

public final class MetricsRepositoryFactory implements Factory<MetricsRemoteSource> {
    public final MetricsModule module;
    public final Provider<MetricsApiDefinition> apiDefinitionProvider;

    /**
     * References are stored as given; nothing is validated until get().
     */
    public MetricsRepositoryFactory(MetricsModule module,
                                    Provider<MetricsApiDefinition> apiDefinitionProvider) {
        this.module = module;
        this.apiDefinitionProvider = apiDefinitionProvider;
    }

    public static MetricsRepositoryFactory create(MetricsModule module,
                                                  Provider<MetricsApiDefinition> apiDefinitionProvider) {
        return new MetricsRepositoryFactory(module,
                apiDefinitionProvider);
    }

    @Override
    public MetricsRemoteSource get() {
        // The API definition is fetched from its provider on every call; this factory caches
        // neither it nor the result.
        return provideMetricsRepository(module, apiDefinitionProvider.get());
    }

    public static MetricsRemoteSource provideMetricsRepository(MetricsModule module, MetricsApiDefinition apiDefinition) {
        // A null from the module is rejected with a NullPointerException rather than returned.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsRemoteSource(apiDefinition));
    }
}
