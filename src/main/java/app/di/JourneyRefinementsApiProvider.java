/*
 * Supplies a JourneyRefinementsApiDefinition built by JourneyRefinementsModule from an
 * Environment2 and the ApiClient type that ApiServiceProvider builds. get() resolves both
 * providers and delegates to the static method, which null-checks the module's result.
 */
package app.di;

import com.cydaza.rider.data.refinements.JourneyRefinementsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JourneyRefinementsApiProvider implements Factory<JourneyRefinementsApiDefinition> {
  public final JourneyRefinementsModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public JourneyRefinementsApiProvider(
      JourneyRefinementsModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * environmentProvider is asked before apiClientProvider, matching the module method's parameter
   * order. The constructor takes them in the same order, whereas MenuSecondaryApiClientProvider
   * takes the ApiClient first.
   */
  @Override
  public JourneyRefinementsApiDefinition get() {
    return provideJourneyRefinementsApiDefinition(module, environmentProvider.get(), apiClientProvider.get());
  }

  public static JourneyRefinementsApiProvider create(
      JourneyRefinementsModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    return new JourneyRefinementsApiProvider(module, environmentProvider, apiClientProvider);
  }

  /**
   * A null definition from the module raises NullPointerException.
   */
  public static JourneyRefinementsApiDefinition provideJourneyRefinementsApiDefinition(
      JourneyRefinementsModule instance, Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinementsApiDefinition(environment, apiClient));
  }
}
