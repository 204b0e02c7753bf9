/*
 * Turns a RatingStore into a RatingLocalSource through RatingApiModule.provideRatingLocalSource.
 * The store arrives through the ratingRepository Provider and is read on each get. The factory
 * holds only the module and that Provider, and keeps no result between calls.
 */
package app.rating;

import ratings.RatingLocalSource;
import ratings.RatingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RatingLocalSourceFactory implements Factory<RatingLocalSource> {
  public final RatingApiModule module;

  public final Provider<RatingStore> ratingRepository;

  public RatingLocalSourceFactory(RatingApiModule module, Provider<RatingStore> ratingRepository) {
    this.module = module;
    this.ratingRepository = ratingRepository;
  }

  public static RatingLocalSourceFactory create(RatingApiModule module,
      Provider<RatingStore> ratingRepository) {
    return new RatingLocalSourceFactory(module, ratingRepository);
  }

  public static RatingLocalSource provideRatingLocalSource(RatingApiModule instance,
      RatingStore ratingRepository) {
    // A null RatingLocalSource from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingLocalSource(ratingRepository));
  }

  @Override
  public RatingLocalSource get() {
    return provideRatingLocalSource(module, ratingRepository.get());
  }
}
