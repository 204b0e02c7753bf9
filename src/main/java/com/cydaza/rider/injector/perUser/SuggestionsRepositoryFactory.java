/*
 * Builds a SuggestionsRepository from a SuggestionsApi and an RxTieredCache of SuggestedLocation
 * keyed by String, both pulled from providers. get() passes them to the static
 * provideSuggestionsRepository. That method wraps the module's provideSuggestionsRepository in a
 * null check, so a missing repository fails at injection time instead of later.
 */
package com.cydaza.rider.injector.perUser;

import cache.RxTieredCache;
import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import suggestion.SuggestionsApi;
import suggestion.SuggestionsRepository;

/**
 * Supplies SuggestionsRepository from SuggestedLocationsModule.provideSuggestionsRepository. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class SuggestionsRepositoryFactory implements Factory<SuggestionsRepository> {
  public final SuggestedLocationsModule module;

  public final Provider<SuggestionsApi> suggestionsApiProvider;

  /**
   * The name says repository, but this provider yields the cache that the module receives as its
   * second argument.
   */
  public final Provider<RxTieredCache<String, SuggestedLocation>> suggestionsRepositoryProvider;

  public SuggestionsRepositoryFactory(SuggestedLocationsModule module, Provider<SuggestionsApi> suggestionsApiProvider, Provider<RxTieredCache<String, SuggestedLocation>> suggestionsRepositoryProvider) {
    this.module = module;
    this.suggestionsApiProvider = suggestionsApiProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
  }

  @Override
  public SuggestionsRepository get() {
    // The API is fetched before the cache on every call; neither value is held between calls.
    return provideSuggestionsRepository(module, suggestionsApiProvider.get(), suggestionsRepositoryProvider.get());
  }

  public static SuggestionsRepositoryFactory create(SuggestedLocationsModule module, Provider<SuggestionsApi> suggestionsApiProvider, Provider<RxTieredCache<String, SuggestedLocation>> suggestionsRepositoryProvider) {
    return new SuggestionsRepositoryFactory(module, suggestionsApiProvider, suggestionsRepositoryProvider);
  }

  public static SuggestionsRepository provideSuggestionsRepository(SuggestedLocationsModule instance, SuggestionsApi suggestionsApi, RxTieredCache<String, SuggestedLocation> suggestionsRepository) {
    // A null from the module throws a NullPointerException here, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsRepository(suggestionsApi, suggestionsRepository));
  }
}
