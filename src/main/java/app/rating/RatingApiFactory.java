package app.rating;

import network.client.CydazaApiClientBuilder;

import com.cydaza.rider.data.rating.RatingApiDefinition;

import environment.Environment2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces the RatingApiDefinition that RatingServiceFactory wraps. It is built from an
 * Environment2 and an CydazaApiClientBuilder.
 */
public final class RatingApiFactory implements Factory<RatingApiDefinition> {
  public final RatingApiModule module;

  public final Provider<Environment2> retrofit;

  public final Provider<CydazaApiClientBuilder> converter;

  public RatingApiFactory(RatingApiModule module, Provider<Environment2> retrofit,
      Provider<CydazaApiClientBuilder> converter) {
    this.module = module;
    this.retrofit = retrofit;
    this.converter = converter;
  }

  public static RatingApiFactory create(RatingApiModule module, Provider<Environment2> retrofit,
      Provider<CydazaApiClientBuilder> converter) {
    return new RatingApiFactory(module, retrofit, converter);
  }

  /**
   * Environment2 comes first and CydazaApiClientBuilder second, as provideRatingApi expects. A null
   * result throws NullPointerException.
   */
  public static RatingApiDefinition provideRatingApi(RatingApiModule instance,
      Environment2 retrofit, CydazaApiClientBuilder converter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingApi(retrofit, converter));
  }

  @Override
  public RatingApiDefinition get() {
    // retrofit is resolved before converter.
    return provideRatingApi(module, retrofit.get(), converter.get());
  }
}
