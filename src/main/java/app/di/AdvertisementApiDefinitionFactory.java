/*
 * Dagger factory that builds a PrivateAdvertisementApiDefinition from an Environment2 and an
 * ApiClient taken from its providers, passing both with the AdsModule2 instance to the static
 * provideAdvertisementApiDefinition. Its output type is the one AdvertisementApiFactory takes, and
 * that factory's output type is in turn the one AdsResourceFactory takes.
 */
package app.di;

import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies PrivateAdvertisementApiDefinition from AdsModule2.provideAdvertisementApiDefinition. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class AdvertisementApiDefinitionFactory implements Factory<PrivateAdvertisementApiDefinition> {
  public final AdsModule2 module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> clientProvider;

  public AdvertisementApiDefinitionFactory(AdsModule2 module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PrivateAdvertisementApiDefinition get() {
    // The environment is read before the client, and both are fetched again on each call.
    return provideAdvertisementApiDefinition(module, environmentProvider.get(), clientProvider.get());
  }

  public static AdvertisementApiDefinitionFactory create(AdsModule2 module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    return new AdvertisementApiDefinitionFactory(module, environmentProvider, clientProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static PrivateAdvertisementApiDefinition provideAdvertisementApiDefinition(AdsModule2 instance, Environment2 environment, ApiClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementApiDefinition(environment, client));
  }
}
