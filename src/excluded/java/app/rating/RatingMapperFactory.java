/*
 * Produces GetRatingOptions from a SchedulersProvider and a RatingStore through
 * RatingApiModule.provideRatingMapper. get pulls both dependencies from their Providers,
 * schedulers first and then the store, and hands them to the static provideRatingMapper. A caller
 * that already holds both values can call that static method directly.
 */
package app.rating;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ratings.GetRatingOptions;
import ratings.RatingStore;

public final class RatingMapperFactory implements Factory<GetRatingOptions> {
  public final RatingApiModule module;

  public final Provider<SchedulersProvider> schedulerProvider;

  public final Provider<RatingStore> ratingRepository;

  public RatingMapperFactory(RatingApiModule module, Provider<SchedulersProvider> schedulerProvider,
      Provider<RatingStore> ratingRepository) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.ratingRepository = ratingRepository;
  }

  public static RatingMapperFactory create(RatingApiModule module,
      Provider<SchedulersProvider> schedulerProvider, Provider<RatingStore> ratingRepository) {
    return new RatingMapperFactory(module, schedulerProvider, ratingRepository);
  }

  public static GetRatingOptions provideRatingMapper(RatingApiModule instance,
      SchedulersProvider schedulerProvider, RatingStore ratingRepository) {
    // Arguments follow the module method's order, schedulers then store, and a null
    // GetRatingOptions throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingMapper(schedulerProvider, ratingRepository));
  }

  @Override
  public GetRatingOptions get() {
    return provideRatingMapper(module, schedulerProvider.get(), ratingRepository.get());
  }
}
