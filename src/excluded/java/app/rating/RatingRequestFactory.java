/*
 * Produces a RatingRequest through RatingApiModule.provideRatingRequest, fed with a
 * SchedulersProvider and a RatingStore. No result is cached here: every get resolves both
 * Providers and invokes the module anew.
 */
package app.rating;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ratings.RatingRequest;
import ratings.RatingStore;

public final class RatingRequestFactory implements Factory<RatingRequest> {
  public final RatingApiModule module;

  public final Provider<SchedulersProvider> schedulerProvider;

  public final Provider<RatingStore> ratingRepository;

  public RatingRequestFactory(RatingApiModule module, Provider<SchedulersProvider> schedulerProvider,
      Provider<RatingStore> ratingRepository) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.ratingRepository = ratingRepository;
  }

  public static RatingRequestFactory create(RatingApiModule module,
      Provider<SchedulersProvider> schedulerProvider, Provider<RatingStore> ratingRepository) {
    return new RatingRequestFactory(module, schedulerProvider, ratingRepository);
  }

  public static RatingRequest provideRatingRequest(RatingApiModule instance,
      SchedulersProvider schedulerProvider, RatingStore ratingRepository) {
    // The two values keep their order, schedulers then store, and a null RatingRequest throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingRequest(schedulerProvider, ratingRepository));
  }

  @Override
  public RatingRequest get() {
    // Both Providers are resolved before the module runs, so if either get throws,
    // provideRatingRequest is never reached.
    return provideRatingRequest(module, schedulerProvider.get(), ratingRepository.get());
  }
}
