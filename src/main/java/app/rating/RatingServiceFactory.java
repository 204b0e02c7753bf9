/*
 * Wraps a RatingApiDefinition into a rating.RatingService through
 * RatingApiModule.provideRatingService. RatingApiFactory's output type is this factory's input.
 * The definition is read from its Provider on every get.
 */
package app.rating;

import com.cydaza.rider.data.rating.RatingApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import rating.RatingService;

public final class RatingServiceFactory implements Factory<RatingService> {
  public final RatingApiModule module;

  public final Provider<RatingApiDefinition> definition;

  public RatingServiceFactory(RatingApiModule module, Provider<RatingApiDefinition> definition) {
    this.module = module;
    this.definition = definition;
  }

  public static RatingServiceFactory create(RatingApiModule module,
      Provider<RatingApiDefinition> definition) {
    return new RatingServiceFactory(module, definition);
  }

  public static RatingService provideRatingService(RatingApiModule instance,
      RatingApiDefinition definition) {
    // A null service from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingService(definition));
  }

  @Override
  public RatingService get() {
    return provideRatingService(module, definition.get());
  }
}
