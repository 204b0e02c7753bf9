/*
 * Supplies the AdvertisementManager by handing AdsModule's provideAdsResource five inputs: an
 * RxTieredCache of AdvertisementConfiguration keyed by String, the remote settings, the impression
 * sender, the user resource and the authorization resource. The result passes through
 * checkNotNullFromProvides, which throws NullPointerException if the module returns null.
 */
package app.di.factories;

import app.ads2.AdImpressionSender;
import authorization.AppAuthorizationResource;
import cache.RxTieredCache;
import com.cydaza.rider.domain.ads.AdvertisementConfiguration;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import com.cydaza.rider.injector.application.AdsModule;
import settings.RemoteSettings;
import user.AppUserResource;

public abstract class AdsRepositoryFactory implements dagger.internal.Factory<AdvertisementManager> {
    public static AdvertisementManager provideAdsRepository(AdsModule adsModule, RxTieredCache<String, AdvertisementConfiguration> rxTieredCache, RemoteSettings remoteSettings, AdImpressionSender adImpressionSender, AppUserResource appUserResource, AppAuthorizationResource appAuthorizationResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(adsModule.provideAdsResource(rxTieredCache, remoteSettings, adImpressionSender, appUserResource, appAuthorizationResource));
    }
}
