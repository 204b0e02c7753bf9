package app.di;

import http.MetricsInterceptor;
import metrics.MetricsProvider;

/**
 * Supplies the MetricsInterceptor from NetworkModule; UserDirectionsFactory takes that type when
 * building the client builder.
 */
public final class UserRepositoryFactory implements nd0.c_2<MetricsInterceptor> {
    public final NetworkModule module;
    public final nd0.f<MetricsProvider> inputProvider;

    public UserRepositoryFactory(NetworkModule module, nd0.f<MetricsProvider> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    /**
     * Each call resolves the MetricsProvider again.
     */
    @Override
    public MetricsInterceptor get() {
        return provideUserRepository(this.module, this.inputProvider.get());
    }

    public static UserRepositoryFactory create(NetworkModule networkModule, nd0.f<MetricsProvider> inputProvider) {
        return new UserRepositoryFactory(networkModule, inputProvider);
    }

    public static MetricsInterceptor provideUserRepository(NetworkModule networkModule, MetricsProvider metricsProvider) {
        return nd0.e_2.e(networkModule.provideMetricsInterceptor(metricsProvider));
    }
}
