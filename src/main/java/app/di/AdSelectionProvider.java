package app.di;

import com.cydaza.rider.domain.ads.AdvertisementManager;
import adsource.AdvertisementDataSource;
import ads.AdsResource;
import nd0.e_2;

public final class AdSelectionProvider {
  /**
   * Combines the manager with the AdvertisementApi from AdvertisementProvider.
   */
  public static AdsResource create(
      AdsModule2 module, AdvertisementManager manager, AdvertisementDataSource repository) {
    return e_2.e(module.provideAdsResource(manager, repository));
  }
}
