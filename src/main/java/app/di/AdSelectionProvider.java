/*
 * Builds an AdsResource through AdsModule2 from an AdvertisementManager and an
 * AdvertisementDataSource. It throws NullPointerException if the module returns null.
 */
package app.di;

import com.cydaza.rider.domain.ads.AdvertisementManager;
import adsource.AdvertisementDataSource;
import ads.AdsResource;
import dagger.internal.Preconditions;

public final class AdSelectionProvider {
  public static AdsResource create(
      AdsModule2 module, AdvertisementManager manager, AdvertisementDataSource repository) {
    return Preconditions.checkNotNullFromProvides(module.provideAdsResource(manager, repository));
  }
}
