/*
 * Wraps a RatingService into a RatingStore through RatingApiModule.provideRatingStore. The service
 * is fetched from its Provider on every get, and the module is asked again on every get.
 */
package app.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ratings.RatingService;
import ratings.RatingStore;

public final class RatingStoreFactory implements Factory<RatingStore> {
  public final RatingApiModule module;

  public final Provider<RatingService> service;

  public RatingStoreFactory(RatingApiModule module, Provider<RatingService> service) {
    this.module = module;
    this.service = service;
  }

  public static RatingStoreFactory create(RatingApiModule module, Provider<RatingService> service) {
    return new RatingStoreFactory(module, service);
  }

  public static RatingStore provideRatingStore(RatingApiModule instance, RatingService service) {
    // A null RatingStore from the module yields NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingStore(service));
  }

  @Override
  public RatingStore get() {
    return provideRatingStore(module, service.get());
  }
}
