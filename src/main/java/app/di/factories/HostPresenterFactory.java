/*
 * Builds the HostResource from the tiered Host cache keyed by String and a
 * PredefinedHostRepository. The cache is the type HostStoreFactory produces, which in turn takes a
 * SQL-backed Host repository. get() hands both values to HostResourceModule.provideHostResource,
 * and a null result raises NullPointerException through checkNotNullFromProvides.
 */
package app.di.factories;

import cache.RxTieredCache;
import com.cydaza.rider.domain.admin.belribex.Host;
import com.cydaza.rider.injector.application.HostResourceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import hosts.HostResource;
import hosts.PredefinedHostRepository;

public final class HostPresenterFactory implements Factory<HostResource> {
    public final HostResourceModule module;
    /**
     * storeProvider yields the RxTieredCache of Host, not a SQL store. It is the first argument of
     * provideHostResource.
     */
    public final Provider<RxTieredCache<String, Host>> storeProvider;
    public final Provider<PredefinedHostRepository> predefinedHostRepositoryProvider;

    public HostPresenterFactory(HostResourceModule module, Provider<RxTieredCache<String, Host>> storeProvider, Provider<PredefinedHostRepository> predefinedHostRepositoryProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.predefinedHostRepositoryProvider = predefinedHostRepositoryProvider;
    }

    public static HostPresenterFactory create(HostResourceModule module, Provider<RxTieredCache<String, Host>> storeProvider, Provider<PredefinedHostRepository> predefinedHostRepositoryProvider) {
        return new HostPresenterFactory(module, storeProvider, predefinedHostRepositoryProvider);
    }

    /**
     * Static form for callers that already hold the cache and the view. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static HostResource providePresenter(HostResourceModule instance, RxTieredCache<String, Host> storeProvider, PredefinedHostRepository predefinedHostRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideHostResource(storeProvider, predefinedHostRepository));
    }

    @Override
    public HostResource get() {
        // On every get(), the cache provider is called before the host repository provider.
        return providePresenter(module, storeProvider.get(), predefinedHostRepositoryProvider.get());
    }
}
