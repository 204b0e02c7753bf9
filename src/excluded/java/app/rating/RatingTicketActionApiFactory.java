/*
 * Creates a RatingTicketActionApiDefinition from an Environment2 and an ApiClientBuilder through
 * RatingTicketActionModule.provideRatingTicketActionApiDefinition. The field named retrofit holds
 * the Environment2 Provider and converter holds the ApiClientBuilder Provider. get resolves them
 * in that order and passes both values to the static provider method.
 */
package app.rating;

import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition;

import environment.Environment2;

import apiclient.ApiClientBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RatingTicketActionApiFactory implements Factory<RatingTicketActionApiDefinition> {
  public final RatingTicketActionModule module;

  public final Provider<Environment2> retrofit;

  public final Provider<ApiClientBuilder> converter;

  public RatingTicketActionApiFactory(RatingTicketActionModule module, Provider<Environment2> retrofit,
      Provider<ApiClientBuilder> converter) {
    this.module = module;
    this.retrofit = retrofit;
    this.converter = converter;
  }

  public static RatingTicketActionApiFactory create(RatingTicketActionModule module,
      Provider<Environment2> retrofit, Provider<ApiClientBuilder> converter) {
    return new RatingTicketActionApiFactory(module, retrofit, converter);
  }

  public static RatingTicketActionApiDefinition provideRatingTicketActionApi(
      RatingTicketActionModule instance, Environment2 retrofit,
      ApiClientBuilder converter) {
    // A null definition from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingTicketActionApiDefinition(retrofit, converter));
  }

  @Override
  public RatingTicketActionApiDefinition get() {
    // Nothing is kept between calls, so every get builds its result from freshly resolved values.
    return provideRatingTicketActionApi(module, retrofit.get(), converter.get());
  }
}
