package app.di.factories;

import app.ads2.AdImpressionTracker;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import com.cydaza.rider.injector.application.AdsModule;

public abstract class AdsProviderFactory implements injection.Factory<AdImpressionTracker> {
    /**
     * Builds the impression tracker from the advertisement manager; the result is passed through
     * checkNotNull.
     */
    public static AdImpressionTracker provideAds(AdsModule adsModule, AdvertisementManager advertisementManager) {
        return injection.Factories.checkNotNull(adsModule.provideAdsDataSource(advertisementManager));
    }
}
