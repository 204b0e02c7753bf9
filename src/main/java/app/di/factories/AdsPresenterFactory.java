package app.di.factories;

import app.ads2.AdsRepository;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import com.cydaza.rider.injector.application.AdsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdsPresenterFactory implements Factory<AdsRepository> {
    /**
     * The module builds the settings from the given AdvertisementManager, and the result passes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static AdsRepository provide(AdsModule instance, AdvertisementManager repositoryProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideAdsSettings(repositoryProvider));
    }
}
