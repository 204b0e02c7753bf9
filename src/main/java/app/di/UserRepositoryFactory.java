/*
 * Supplies the MetricsInterceptor from a MetricsProcessor through
 * NetworkModule.provideMetricsInterceptor; UserDirectionsFactory takes this interceptor type among
 * its builder inputs.
 */
package app.di;

import metrics.MetricsProcessor;

import network.client.MetricsInterceptor;

public final class UserRepositoryFactory implements dagger.internal.Factory<MetricsInterceptor> {
    public final NetworkModule module;
    /**
     * Yields the MetricsProcessor, which reaches the module under the parameter name
     * metricsProvider.
     */
    public final dagger.internal.Provider<MetricsProcessor> inputProvider;

    public UserRepositoryFactory(NetworkModule module, dagger.internal.Provider<MetricsProcessor> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    /**
     * Each call resolves the MetricsProcessor again.
     */
    @Override
    public MetricsInterceptor get() {
        return provideUserRepository(this.module, this.inputProvider.get());
    }

    /**
     * Static equivalent of the constructor, keeping both references as given.
     */
    public static UserRepositoryFactory create(NetworkModule networkModule, dagger.internal.Provider<MetricsProcessor> inputProvider) {
        return new UserRepositoryFactory(networkModule, inputProvider);
    }

    /**
     * Throws NullPointerException if the module returns null, so get() never yields null.
     */
    public static MetricsInterceptor provideUserRepository(NetworkModule networkModule, MetricsProcessor metricsProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideMetricsInterceptor(metricsProvider));
    }
}
