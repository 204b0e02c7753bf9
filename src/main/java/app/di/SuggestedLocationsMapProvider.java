/*
 * Supplies a String-keyed InMemoryCacheDataSource of SuggestedLocation, built by
 * SuggestedLocationsModule from a Clock. SuggestedLocationsCacheProvider builds a
 * SqlCacheRepository from the same module and also needs a database helper and a serializer; this
 * source needs only the Clock.
 */
package app.di;

import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import clock.Clock;
import memorycache.InMemoryCacheDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SuggestedLocationsMapProvider implements Factory<InMemoryCacheDataSource<String, SuggestedLocation>> {
  public final SuggestedLocationsModule module;

  public final Provider<Clock> clockProvider;

  public SuggestedLocationsMapProvider(
      SuggestedLocationsModule module, Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  /**
   * Resolves clockProvider on every call and keeps nothing. The static method null-checks the
   * module's result.
   */
  @Override
  public InMemoryCacheDataSource<String, SuggestedLocation> get() {
    return provideInMemoryCacheDataSource(module, clockProvider.get());
  }

  public static SuggestedLocationsMapProvider create(
      SuggestedLocationsModule module, Provider<Clock> clockProvider) {
    return new SuggestedLocationsMapProvider(module, clockProvider);
  }

  public static InMemoryCacheDataSource<String, SuggestedLocation> provideInMemoryCacheDataSource(
      SuggestedLocationsModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideInMemoryCacheDataSource(clock));
  }
}
