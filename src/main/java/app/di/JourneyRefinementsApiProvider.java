package app.di;

import com.cydaza.rider.data.refinements.JourneyRefinementsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the refinements API definition. Nothing is kept here, so every get() resolves both
 * providers and calls the module afresh.
 */
public final class JourneyRefinementsApiProvider implements Factory<JourneyRefinementsApiDefinition> {
  public final JourneyRefinementsModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> retrofitProvider;

  public JourneyRefinementsApiProvider(
      JourneyRefinementsModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> retrofitProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Arguments go Environment2 first, then ApiClient, and are evaluated left to right.
   */
  @Override
  public JourneyRefinementsApiDefinition get() {
    return provideJourneyRefinementsApiDefinition(module, environmentProvider.get(), retrofitProvider.get());
  }

  public static JourneyRefinementsApiProvider create(
      JourneyRefinementsModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> retrofitProvider) {
    return new JourneyRefinementsApiProvider(module, environmentProvider, retrofitProvider);
  }

  public static JourneyRefinementsApiDefinition provideJourneyRefinementsApiDefinition(
      JourneyRefinementsModule instance, Environment2 environment, ApiClient retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRefinementsApiDefinition(environment, retrofit));
  }
}
