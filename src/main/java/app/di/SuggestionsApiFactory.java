/*
 * Dagger factory that builds a SuggestionsApiDefinition from an Environment2 and an ApiClient
 * through SuggestedLocationsModule. Its output is the input type of SuggestionsRepositoryFactory,
 * whose output in turn is what SuggestedLocationsFactory takes.
 */
package app.di;

import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

public final class SuggestionsApiFactory implements Factory<SuggestionsApiDefinition> {
  private final SuggestedLocationsModule module;
  private final Provider<Environment2> environmentProvider;
  private final Provider<ApiClient> apiClientProvider;

  public SuggestionsApiFactory(SuggestedLocationsModule module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SuggestionsApiDefinition get() {
    // The environment is resolved before the API client, and both go straight to the module, whose
    // result must be non-null or NullPointerException is thrown.
    return proxyProvideSuggestionsApiDefinition(module, environmentProvider.get(), apiClientProvider.get());
  }

  public static SuggestionsApiDefinition proxyProvideSuggestionsApiDefinition(
      SuggestedLocationsModule instance, Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsApiDefinition(environment, apiClient));
  }
}
