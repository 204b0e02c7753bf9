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

  public final Provider<Environment2> environment;

  public final Provider<CydazaApiClientBuilder> cydazaApiClientBuilder;

  public RatingApiFactory(RatingApiModule module, Provider<Environment2> environment,
      Provider<CydazaApiClientBuilder> cydazaApiClientBuilder) {
    this.module = module;
    this.environment = environment;
    this.cydazaApiClientBuilder = cydazaApiClientBuilder;
  }

  public static RatingApiFactory create(RatingApiModule module, Provider<Environment2> environment,
      Provider<CydazaApiClientBuilder> cydazaApiClientBuilder) {
    return new RatingApiFactory(module, environment, cydazaApiClientBuilder);
  }

  /**
   * Environment2 comes first and CydazaApiClientBuilder second, as provideRatingApi expects. A null
   * result throws NullPointerException.
   */
  public static RatingApiDefinition provideRatingApi(RatingApiModule instance,
      Environment2 environment, CydazaApiClientBuilder cydazaApiClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideRatingApi(environment, cydazaApiClientBuilder));
  }

  @Override
  public RatingApiDefinition get() {
    // environment is resolved before cydazaApiClientBuilder.
    return provideRatingApi(module, environment.get(), cydazaApiClientBuilder.get());
  }
}
