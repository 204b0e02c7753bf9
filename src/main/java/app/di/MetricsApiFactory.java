/*
 * This factory starts the metrics remote chain: its MetricsApiDefinition output is the input type
 * MetricsRepositoryFactory takes. It delegates to provideMetricsApiDefinition on MetricsModule and
 * keeps nothing between calls.
 */
package app.di;

import network.api.ApiClient;
import com.cydaza.rider.data.metrics.MetricsApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;

/**
 * Builds MetricsApiDefinition from an Environment2 and an ApiClient.
 */
public final class MetricsApiFactory implements Factory<MetricsApiDefinition> {
    public final MetricsModule module;
    /**
     * Supplies the Environment2 passed first to the module.
     */
    public final Provider<Environment2> environmentProvider;
    public final Provider<ApiClient> apiClientProvider;

    public MetricsApiFactory(MetricsModule module,
                             Provider<Environment2> environmentProvider,
                             Provider<ApiClient> apiClientProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static MetricsApiFactory create(MetricsModule module,
                                           Provider<Environment2> environmentProvider,
                                           Provider<ApiClient> apiClientProvider) {
        return new MetricsApiFactory(module,
                environmentProvider,
                apiClientProvider);
    }

    @Override
    public MetricsApiDefinition get() {
        // The environment is resolved before the ApiClient. Both are fetched fresh on every call,
        // and any exception from either provider propagates unchanged.
        return provideMetricsApi(module, environmentProvider.get(), apiClientProvider.get());
    }

    public static MetricsApiDefinition provideMetricsApi(MetricsModule module, Environment2 environment, ApiClient apiClient) {
        // checkNotNullFromProvides turns a null MetricsApiDefinition into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsApiDefinition(environment, apiClient));
    }
}
