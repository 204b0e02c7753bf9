/*
 * Wraps the SQL-backed Host repository keyed by String into the tiered Host cache. get() reads
 * storeProvider and passes it to the module method provideHostRepository through the static
 * provideHostStore. checkNotNullFromProvides turns a null result into NullPointerException. The
 * resulting cache is the type HostPresenterFactory needs to build a HostResource.
 */
package app.di.factories;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.admin.belribex.Host;
import com.cydaza.rider.injector.application.HostResourceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HostStoreFactory implements Factory<RxTieredCache<String, Host>> {
    public final HostResourceModule module;
    public final Provider<SqlCacheRepository<String, Host>> storeProvider;

    public HostStoreFactory(HostResourceModule module, Provider<SqlCacheRepository<String, Host>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    public static HostStoreFactory create(HostResourceModule module, Provider<SqlCacheRepository<String, Host>> storeProvider) {
        return new HostStoreFactory(module, storeProvider);
    }

    public static RxTieredCache<String, Host> provideHostStore(HostResourceModule instance, SqlCacheRepository<String, Host> storeProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideHostRepository(storeProvider));
    }

    @Override
    public RxTieredCache<String, Host> get() {
        return provideHostStore(module, storeProvider.get());
    }
}
