/*
 * Produces a JourneyEstimateApiDefinition from an Environment2 and an ApiClient by handing both to
 * JourneyEstimateModule. create() and the constructor only store the module and the two providers;
 * the work happens in get(), which unwraps the providers and delegates to the static provide
 * method.
 */
package app.di;

import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

public final class JourneyEstimateApiFactory implements Factory<JourneyEstimateApiDefinition> {
  public final JourneyEstimateModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public JourneyEstimateApiFactory(JourneyEstimateModule module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static JourneyEstimateApiFactory create(JourneyEstimateModule module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    return new JourneyEstimateApiFactory(module, environmentProvider, apiClientProvider);
  }

  public static JourneyEstimateApiDefinition provideJourneyEstimateApi(JourneyEstimateModule instance,
      Environment2 environment, ApiClient apiClient) {
    // A null result from the module becomes a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyEstimateApiDefinition(environment, apiClient));
  }

  @Override
  public JourneyEstimateApiDefinition get() {
    // Java evaluates arguments left to right, so the environment provider is read before the API
    // client; if it throws, the client provider is not called.
    return provideJourneyEstimateApi(module, environmentProvider.get(), apiClientProvider.get());
  }
}
