/*
 * Builds a RatingTracker from a SchedulersProvider and a RatingStore through
 * RatingApiModule.provideRatingTracker. The store comes through storeProvider. The static
 * provideRatingTracker also names its store parameter storeProvider, yet it takes the resolved
 * RatingStore, not a Provider.
 */
package app.rating;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ratings.RatingStore;
import ratings.RatingTracker;

public final class RatingTrackerFactory implements Factory<RatingTracker> {
  public final RatingApiModule module;

  public final Provider<SchedulersProvider> schedulerProvider;

  public final Provider<RatingStore> storeProvider;

  public RatingTrackerFactory(RatingApiModule module, Provider<SchedulersProvider> schedulerProvider,
      Provider<RatingStore> storeProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
  }

  public static RatingTrackerFactory create(RatingApiModule module,
      Provider<SchedulersProvider> schedulerProvider, Provider<RatingStore> storeProvider) {
    return new RatingTrackerFactory(module, schedulerProvider, storeProvider);
  }

  public static RatingTracker provideRatingTracker(RatingApiModule instance,
      SchedulersProvider schedulerProvider, RatingStore storeProvider) {
    // A null RatingTracker from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingTracker(schedulerProvider, storeProvider));
  }

  @Override
  public RatingTracker get() {
    // Both Providers are resolved before the module runs, scheduler first, so a failure in either
    // get stops the call before provideRatingTracker is reached.
    return provideRatingTracker(module, schedulerProvider.get(), storeProvider.get());
  }
}
