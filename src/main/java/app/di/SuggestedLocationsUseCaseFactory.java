/*
 * Builds the SuggestionsRepository via SuggestedLocationsModule from a SuggestionsApi and a
 * String-keyed RxTieredCache of SuggestedLocation. A null module result throws
 * NullPointerException.
 */
package app.di;

import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import suggestion.SuggestionsApi;
import suggestion.SuggestionsRepository;
import cache.RxTieredCache;
import dagger.internal.Preconditions;

public final class SuggestedLocationsUseCaseFactory {
  public static SuggestionsRepository create(
      SuggestedLocationsModule module, SuggestionsApi api,
      RxTieredCache<String, SuggestedLocation> cache) {
    return Preconditions.checkNotNullFromProvides(module.provideSuggestionsRepository(api, cache));
  }
}
