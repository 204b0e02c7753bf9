/*
 * Supplies the EstimationSource that EstimationProvider takes in.
 * JourneyEstimateModule.provideJourneyEstimateApi builds it from a JourneyEstimateApiDefinition
 * and a Clock.
 */
package app.di;

import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition;
import estimation.EstimationSource;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JourneyEstimateRepositoryProvider implements Factory<EstimationSource> {
  public final JourneyEstimateModule module;

  public final Provider<JourneyEstimateApiDefinition> definitionProvider;

  public final Provider<Clock> clockProvider;

  public JourneyEstimateRepositoryProvider(
      JourneyEstimateModule module,
      Provider<JourneyEstimateApiDefinition> definitionProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Resolves definitionProvider before clockProvider on each call. This class keeps no built
   * instance, so any sharing of instances has to come from the injected providers or the module.
   */
  @Override
  public EstimationSource get() {
    return provideJourneyEstimateApi(module, definitionProvider.get(), clockProvider.get());
  }

  public static JourneyEstimateRepositoryProvider create(
      JourneyEstimateModule module,
      Provider<JourneyEstimateApiDefinition> definitionProvider,
      Provider<Clock> clockProvider) {
    return new JourneyEstimateRepositoryProvider(module, definitionProvider, clockProvider);
  }

  /**
   * Throws NullPointerException if the module returns null for the estimation source.
   */
  public static EstimationSource provideJourneyEstimateApi(
      JourneyEstimateModule instance, JourneyEstimateApiDefinition definition, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyEstimateApi(definition, clock));
  }
}
