package app.di.factories;

import app.ads2.AdImpressionSender;
import com.cydaza.rider.data.ads.AdvertisementApiDefinition;
import com.cydaza.rider.injector.application.AdsModule;

public abstract class AdvertisementFactory implements injection.Factory<AdImpressionSender> {
    /**
     * Builds the impression sender from the ads API definition; the result passes through
     * checkNotNull before it is returned.
     */
    public static AdImpressionSender provideAdvertisement(AdsModule adsModule, AdvertisementApiDefinition advertisementApiDefinition) {
        return injection.Factories.checkNotNull(adsModule.provideAdsApi(advertisementApiDefinition));
    }
}
