package app.di;

import network.api.ApiClient;
import com.cydaza.rider.data.metrics.MetricsApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;

/**
 * Builds MetricsApiDefinition from an Environment2 and an ApiClient. httpClientProvider yields the
 * Environment2 and metricsSettingsProvider yields the ApiClient.
 */
public final class MetricsApiFactory implements Factory<MetricsApiDefinition> {
    public final MetricsModule module;
    public final Provider<Environment2> httpClientProvider;
    public final Provider<ApiClient> metricsSettingsProvider;

    public MetricsApiFactory(MetricsModule module,
                             Provider<Environment2> httpClientProvider,
                             Provider<ApiClient> metricsSettingsProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.metricsSettingsProvider = metricsSettingsProvider;
    }

    public static MetricsApiFactory create(MetricsModule module,
                                           Provider<Environment2> httpClientProvider,
                                           Provider<ApiClient> metricsSettingsProvider) {
        return new MetricsApiFactory(module,
                httpClientProvider,
                metricsSettingsProvider);
    }

    @Override
    public MetricsApiDefinition get() {
        // Environment2 is resolved before ApiClient, in argument order, on every call.
        return provideMetricsApi(module, httpClientProvider.get(), metricsSettingsProvider.get());
    }

    public static MetricsApiDefinition provideMetricsApi(MetricsModule module, Environment2 httpClient, ApiClient metricsSettings) {
        // A null definition becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsApiDefinition(httpClient, metricsSettings));
    }
}
