/*
 * Dagger wiring for the fiscal data state: two service providers feed the module's
 * provideStateModel, both from get() and from the static helper.
 */
package workprofile.fiscaldata.di;

import app.journey.state2.CyveZoRepository;
import app.journey2.ActiveJourneyService;
import app.state.JourneyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CyveZoRepository from FiscalDataStateModule.provideStateModel. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateModelFactory implements Factory<CyveZoRepository> {
  public final FiscalDataStateModule module;

  public final Provider<ActiveJourneyService> asStateResourceProvider;

  public final Provider<JourneyRepository> rhStateResourceProvider;

  public StateModelFactory(FiscalDataStateModule module, Provider<ActiveJourneyService> asStateResourceProvider, Provider<JourneyRepository> rhStateResourceProvider) {
    this.module = module;
    this.asStateResourceProvider = asStateResourceProvider;
    this.rhStateResourceProvider = rhStateResourceProvider;
  }

  @Override
  public CyveZoRepository get() {
    // Each call takes a value from both providers, so their own scoping decides whether instances
    // are shared between calls.
    return provideStateModel(module, asStateResourceProvider.get(), rhStateResourceProvider.get());
  }

  /**
   * Does the same as the constructor.
   */
  public static StateModelFactory create(FiscalDataStateModule module, Provider<ActiveJourneyService> asStateResourceProvider, Provider<JourneyRepository> rhStateResourceProvider) {
    return new StateModelFactory(module, asStateResourceProvider, rhStateResourceProvider);
  }

  /**
   * Lets a caller that already holds the instances skip the providers. A null from the module
   * throws a NullPointerException instead of being returned.
   */
  public static CyveZoRepository provideStateModel(FiscalDataStateModule instance, ActiveJourneyService asStateResource, JourneyRepository rhStateResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateModel(asStateResource, rhStateResource));
  }
}
