/*
 * Builds the in-memory advertisement configuration cache keyed by String. get() reads the clock
 * from clockProvider, hands it to the module's provideAdsMemorySource, and returns that result
 * after passing it through e_2.e.
 */
package app.di.factories;

import clock.Clock;
import com.cydaza.rider.domain.ads.AdvertisementConfiguration;
import com.cydaza.rider.injector.application.AdsModule;
import memory.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class AdvertisementCacheFactory implements c_2<InMemoryCacheDataSource<String, AdvertisementConfiguration>> {
    public final AdsModule module;
    public final f<Clock> clockProvider;

    public AdvertisementCacheFactory(AdsModule module, f<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    public static AdvertisementCacheFactory create(AdsModule module, f<Clock> clockProvider) {
        return new AdvertisementCacheFactory(module, clockProvider);
    }

    /**
     * Static path for callers that already hold a Clock. It does not read clockProvider, so the
     * caller must supply the clock itself.
     */
    public static InMemoryCacheDataSource<String, AdvertisementConfiguration> provideAdvertisementCache(AdsModule instance, Clock clockProvider) {
        return e_2.e(instance.provideAdsMemorySource(clockProvider));
    }

    @Override
    public InMemoryCacheDataSource<String, AdvertisementConfiguration> get() {
        return provideAdvertisementCache(module, clockProvider.get());
    }
}
