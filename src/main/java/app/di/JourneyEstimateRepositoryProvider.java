package app.di;

import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition;
import estimation.EstimationSource;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The EstimationSource built here is the type EstimationProvider combines with its cache.
 */
public final class JourneyEstimateRepositoryProvider implements Factory<EstimationSource> {
  public final JourneyEstimateModule module;

  public final Provider<JourneyEstimateApiDefinition> definitionProvider;

  /**
   * Despite its name this supplies a Clock.
   */
  public final Provider<Clock> localeProvider;

  public JourneyEstimateRepositoryProvider(
      JourneyEstimateModule module,
      Provider<JourneyEstimateApiDefinition> definitionProvider,
      Provider<Clock> localeProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * The definition is resolved before the Clock, and both are resolved again on every call.
   */
  @Override
  public EstimationSource get() {
    return provideJourneyEstimateApi(module, definitionProvider.get(), localeProvider.get());
  }

  public static JourneyEstimateRepositoryProvider create(
      JourneyEstimateModule module,
      Provider<JourneyEstimateApiDefinition> definitionProvider,
      Provider<Clock> localeProvider) {
    return new JourneyEstimateRepositoryProvider(module, definitionProvider, localeProvider);
  }

  public static EstimationSource provideJourneyEstimateApi(
      JourneyEstimateModule instance, JourneyEstimateApiDefinition definition, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyEstimateApi(definition, clock));
  }
}
