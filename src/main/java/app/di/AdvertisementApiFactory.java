/*
 * Dagger factory that turns one PrivateAdvertisementApiDefinition, taken from its single provider,
 * into an AdvertisementDataSource via AdsModule2.provideAdvertisementApi, rejecting a null result.
 */
package app.di;

import adsource.AdvertisementDataSource;
import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AdvertisementDataSource from AdsModule2.provideAdvertisementApi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class AdvertisementApiFactory implements Factory<AdvertisementDataSource> {
  public final AdsModule2 module;

  public final Provider<PrivateAdvertisementApiDefinition> definitionProvider;

  public AdvertisementApiFactory(AdsModule2 module, Provider<PrivateAdvertisementApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  @Override
  public AdvertisementDataSource get() {
    // A new definition is requested on every call, so any sharing comes from how
    // definitionProvider is scoped.
    return provideAdvertisementApi(module, definitionProvider.get());
  }

  public static AdvertisementApiFactory create(AdsModule2 module, Provider<PrivateAdvertisementApiDefinition> definitionProvider) {
    return new AdvertisementApiFactory(module, definitionProvider);
  }

  /**
   * Static so that code holding ready values can call the module method without a factory; a null
   * from the module throws here.
   */
  public static AdvertisementDataSource provideAdvertisementApi(AdsModule2 instance, PrivateAdvertisementApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementApi(definition));
  }
}
