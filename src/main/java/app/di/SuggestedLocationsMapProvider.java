package app.di;

import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import clock.Clock;
import memorycache.InMemoryCacheDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the in-memory data source for suggested locations, keyed by String and built from a
 * Clock.
 */
public final class SuggestedLocationsMapProvider implements Factory<InMemoryCacheDataSource<String, SuggestedLocation>> {
  public final SuggestedLocationsModule module;

  /**
   * Despite its name this supplies a Clock.
   */
  public final Provider<Clock> localeProvider;

  public SuggestedLocationsMapProvider(
      SuggestedLocationsModule module, Provider<Clock> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  /**
   * The Clock is resolved on every call, and each call asks the module again.
   */
  @Override
  public InMemoryCacheDataSource<String, SuggestedLocation> get() {
    return provideInMemoryCacheDataSource(module, localeProvider.get());
  }

  public static SuggestedLocationsMapProvider create(
      SuggestedLocationsModule module, Provider<Clock> localeProvider) {
    return new SuggestedLocationsMapProvider(module, localeProvider);
  }

  public static InMemoryCacheDataSource<String, SuggestedLocation> provideInMemoryCacheDataSource(
      SuggestedLocationsModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideInMemoryCacheDataSource(clock));
  }
}
