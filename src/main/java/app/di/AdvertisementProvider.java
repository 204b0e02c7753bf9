/*
 * Turns a PrivateAdvertisementApiDefinition into the AdvertisementDataSource that
 * AdSelectionProvider takes in. A null module result is rejected with NullPointerException.
 */
package app.di;

import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition;
import adsource.AdvertisementDataSource;
import dagger.internal.Preconditions;

public final class AdvertisementProvider {
  public static AdvertisementDataSource create(
      AdsModule2 module, PrivateAdvertisementApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(module.provideAdvertisementApi(definition));
  }
}
