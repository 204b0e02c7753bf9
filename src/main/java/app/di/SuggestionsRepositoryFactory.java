/*
 * Dagger factory that turns a SuggestionsApiDefinition into a SuggestionsApiImpl through
 * SuggestedLocationsModule.provideSuggestionsApiClient, between SuggestionsApiFactory's output
 * type and SuggestedLocationsFactory's input type.
 */
package app.di;

import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import suggestionapi.SuggestionsApiImpl;

public final class SuggestionsRepositoryFactory implements Factory<SuggestionsApiImpl> {
  private final SuggestedLocationsModule module;
  private final Provider<SuggestionsApiDefinition> definitionProvider;

  public SuggestionsRepositoryFactory(SuggestedLocationsModule module,
      Provider<SuggestionsApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  @Override
  public SuggestionsApiImpl get() {
    // The definition is resolved on each call and nothing is stored, so every get() runs the
    // module again; a null result throws NullPointerException.
    return proxyProvideSuggestionsApiClient(module, definitionProvider.get());
  }

  public static SuggestionsApiImpl proxyProvideSuggestionsApiClient(SuggestedLocationsModule instance,
      SuggestionsApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsApiClient(definition));
  }
}
