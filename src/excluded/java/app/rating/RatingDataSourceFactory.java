/*
 * Builds a RatingDataSource from a RatingStore through RatingApiModule.provideRatingDataSource.
 * Each get fetches the store from the ratingRepository Provider and runs the module method again.
 * Whether the same store comes back each time is decided by that Provider, not by this factory.
 */
package app.rating;

import ratings.RatingDataSource;
import ratings.RatingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RatingDataSourceFactory implements Factory<RatingDataSource> {
  public final RatingApiModule module;

  public final Provider<RatingStore> ratingRepository;

  public RatingDataSourceFactory(RatingApiModule module, Provider<RatingStore> ratingRepository) {
    this.module = module;
    this.ratingRepository = ratingRepository;
  }

  public static RatingDataSourceFactory create(RatingApiModule module,
      Provider<RatingStore> ratingRepository) {
    return new RatingDataSourceFactory(module, ratingRepository);
  }

  public static RatingDataSource provideRatingDataSource(RatingApiModule instance,
      RatingStore ratingRepository) {
    // checkNotNullFromProvides turns a null result from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingDataSource(ratingRepository));
  }

  @Override
  public RatingDataSource get() {
    return provideRatingDataSource(module, ratingRepository.get());
  }
}
