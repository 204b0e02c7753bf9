package workprofile.fiscaldata.di;

import app.journey.state2.CyveZoRepository;
import app.journey2.ActiveJourneyService;
import app.state.JourneyRepository;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies CyveZoRepository from FiscalDataStateModule.provideStateModel. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StateModelFactory implements c_2<CyveZoRepository> {
  public final FiscalDataStateModule module;

  public final f<ActiveJourneyService> asStateResourceProvider;

  public final f<JourneyRepository> rhStateResourceProvider;

  public StateModelFactory(FiscalDataStateModule module, f<ActiveJourneyService> asStateResourceProvider, f<JourneyRepository> rhStateResourceProvider) {
    this.module = module;
    this.asStateResourceProvider = asStateResourceProvider;
    this.rhStateResourceProvider = rhStateResourceProvider;
  }

  @Override
  public CyveZoRepository get() {
    return provideStateModel(module, asStateResourceProvider.get(), rhStateResourceProvider.get());
  }

  public static StateModelFactory create(FiscalDataStateModule module, f<ActiveJourneyService> asStateResourceProvider, f<JourneyRepository> rhStateResourceProvider) {
    return new StateModelFactory(module, asStateResourceProvider, rhStateResourceProvider);
  }

  public static CyveZoRepository provideStateModel(FiscalDataStateModule instance, ActiveJourneyService asStateResource, JourneyRepository rhStateResource) {
    return e_2.e(instance.provideStateModel(asStateResource, rhStateResource));
  }
}
