/*
 * Dagger factory that takes a SuggestionsApiImpl, the type SuggestionsRepositoryFactory produces,
 * and exposes it as SuggestionsApi through SuggestedLocationsModule.provideSuggestionsApi.
 */
package app.di;

import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import suggestion.SuggestionsApi;
import suggestionapi.SuggestionsApiImpl;

public final class SuggestedLocationsFactory implements Factory<SuggestionsApi> {
  private final SuggestedLocationsModule module;
  private final Provider<SuggestionsApiImpl> clientProvider;

  public SuggestedLocationsFactory(SuggestedLocationsModule module,
      Provider<SuggestionsApiImpl> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public SuggestionsApi get() {
    // Resolves the client per call and null-checks the module's result, throwing
    // NullPointerException on null.
    return proxyProvideSuggestionsApi(module, clientProvider.get());
  }

  public static SuggestionsApi proxyProvideSuggestionsApi(
      SuggestedLocationsModule instance, SuggestionsApiImpl client) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsApi(client));
  }
}
