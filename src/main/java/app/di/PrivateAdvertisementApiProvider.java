/*
 * Builds the PrivateAdvertisementApiDefinition that AdvertisementProvider takes in. The parameters
 * named client and retrofit carry the Environment2 and the ApiClient.
 */
package app.di;

import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Preconditions;

public final class PrivateAdvertisementApiProvider {
  public static PrivateAdvertisementApiDefinition create(
      AdsModule2 module, Environment2 client, ApiClient retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAdvertisementApiDefinition(client, retrofit));
  }
}
