/*
 * Produces a RatingUseCase from a RatingStore and a Clearable through
 * RatingApiModule.provideRatingUseCase. The config field is the Clearable Provider. get resolves
 * the store and then config, and calls the module each time, keeping no use case of its own.
 */
package app.rating;

import app.miverio.Clearable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ratings.RatingStore;
import ratings.RatingUseCase;

public final class RatingUseCaseFactory implements Factory<RatingUseCase> {
  public final RatingApiModule module;

  public final Provider<RatingStore> store;

  public final Provider<Clearable> config;

  public RatingUseCaseFactory(RatingApiModule module, Provider<RatingStore> store,
      Provider<Clearable> config) {
    this.module = module;
    this.store = store;
    this.config = config;
  }

  public static RatingUseCaseFactory create(RatingApiModule module, Provider<RatingStore> store,
      Provider<Clearable> config) {
    return new RatingUseCaseFactory(module, store, config);
  }

  public static RatingUseCase provideRatingUseCase(RatingApiModule instance, RatingStore store,
      Clearable config) {
    // A null RatingUseCase from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingUseCase(store, config));
  }

  @Override
  public RatingUseCase get() {
    return provideRatingUseCase(module, store.get(), config.get());
  }
}
