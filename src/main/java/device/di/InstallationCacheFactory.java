/*
 * Creates the in-memory cache of Installation values keyed by String by passing a Clock to
 * DeviceModule.inMemoryCacheDataSource. get() reads the Clock provider on each call and then calls
 * the static provideInstallationCache. InstallationStoreFactory takes a provider of this cache
 * type as one of its two inputs to the RxTieredCache.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.analytics.Installation;

import memorycache.InMemoryCacheDataSource;
import clock.Clock;

public final class InstallationCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, Installation>> {
    public final DeviceModule module;
    public final dagger.internal.Provider<Clock> clock;

    public InstallationCacheFactory(DeviceModule deviceModule, dagger.internal.Provider<Clock> clockProvider) {
        this.module = deviceModule;
        this.clock = clockProvider;
    }

    public static InstallationCacheFactory create(DeviceModule deviceModule, dagger.internal.Provider<Clock> clockProvider) {
        return new InstallationCacheFactory(deviceModule, clockProvider);
    }

    public static InMemoryCacheDataSource<String, Installation> provideInstallationCache(DeviceModule deviceModule, Clock clock) {
        // A null module result becomes a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.inMemoryCacheDataSource(clock));
    }

    @Override
    public InMemoryCacheDataSource<String, Installation> get() {
        return provideInstallationCache(this.module, this.clock.get());
    }
}
