package app.di;

import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition;
import adsource.AdvertisementDataSource;
import nd0.e_2;

public final class AdvertisementProvider {
  /**
   * Wraps the definition from PrivateAdvertisementApiProvider into an AdvertisementApi.
   */
  public static AdvertisementDataSource create(
      AdsModule2 module, PrivateAdvertisementApiDefinition definition) {
    return e_2.e(module.provideAdvertisementApi(definition));
  }
}
