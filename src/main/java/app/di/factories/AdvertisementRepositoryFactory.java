/*
 * Supplies the DataSerializer for AdvertisementConfiguration values keyed by String, taking no
 * input besides AdsModule. get() forwards to the static provideAdvertisementRepository, which
 * calls providesAdsDataDataSerializer. It passes the result to
 * Preconditions.checkNotNullFromProvides, so a null from the module raises NullPointerException
 * instead of being returned.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.ads.AdvertisementConfiguration;
import com.cydaza.rider.injector.application.AdsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertisementRepositoryFactory implements Factory<DataSerializer<String, AdvertisementConfiguration>> {
    public final AdsModule module;

    public AdvertisementRepositoryFactory(AdsModule module) {
        this.module = module;
    }

    public static AdvertisementRepositoryFactory create(AdsModule module) {
        return new AdvertisementRepositoryFactory(module);
    }

    public static DataSerializer<String, AdvertisementConfiguration> provideAdvertisementRepository(AdsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesAdsDataDataSerializer());
    }

    @Override
    public DataSerializer<String, AdvertisementConfiguration> get() {
        return provideAdvertisementRepository(module);
    }
}
