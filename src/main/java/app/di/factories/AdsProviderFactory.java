package app.di.factories;

import app.ads2.AdImpressionTracker;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import com.cydaza.rider.injector.application.AdsModule;

public abstract class AdsProviderFactory implements dagger.internal.Factory<AdImpressionTracker> {
    /**
     * Builds the impression tracker from the advertisement manager; the result is passed through
     * checkNotNullFromProvides.
     */
    public static AdImpressionTracker provideAds(AdsModule adsModule, AdvertisementManager advertisementManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(adsModule.provideAdsDataSource(advertisementManager));
    }
}
