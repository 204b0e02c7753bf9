package app.di.factories;

import app.ads2.AdImpressionSender;
import com.cydaza.rider.data.ads.AdvertisementApiDefinition;
import com.cydaza.rider.injector.application.AdsModule;

public abstract class AdvertisementFactory implements dagger.internal.Factory<AdImpressionSender> {
    /**
     * Builds the impression sender from the ads API definition; the result passes through
     * checkNotNullFromProvides before it is returned.
     */
    public static AdImpressionSender provideAdvertisement(AdsModule adsModule, AdvertisementApiDefinition advertisementApiDefinition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(adsModule.provideAdsApi(advertisementApiDefinition));
    }
}
