/*
 * Builds a JourneyCreator for Dagger from eleven dependencies, all passed in one call to
 * JourneyBridgeComponent.provideNordaVanUseCase. The constructor and create() store the component
 * and the eleven providers. get() resolves every provider in field order and forwards the results,
 * and proxyProvide lets callers that already hold the values skip the providers. No instance is
 * kept, so each get() resolves all eleven providers again and makes a new module call; a null
 * module result ends in a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.hosts.AdminFlags;
import clock.Clock;
import com.cydaza.rider.domain.journey.NordaVanUseCase;
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gpay.GPayResource;
import journey3.IdGenerator;
import journey3.JourneyCreator;
import journeysettings.NordaVanSettings;
import app.journey3.JourneyStops;
import app.refinements.NationalIdRequirementPolicy;
import remotesettings.GetRemoteSettingsUseCase;
import user.UserRepository;

public final class NordaVanFactory implements Factory<JourneyCreator> {
  /**
   * Receives the eleven resolved values; JourneyBridgeFactory also uses this component type.
   */
  public final JourneyBridgeComponent component;

  public final Provider<NordaVanUseCase> nordaVanUseCaseProvider;

  public final Provider<NordaVanUIResource> resourceProvider;

  public final Provider<JourneyStops> journeyStopsProvider;

  public final Provider<IdGenerator> idGeneratorProvider;

  public final Provider<NationalIdRequirementPolicy> nationalIdRequirementPolicyProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<GetRemoteSettingsUseCase> remoteSettingsProvider;

  public final Provider<GPayResource> gPayResourceProvider;

  public final Provider<AdminFlags> adminFlagsProvider;

  public final Provider<NordaVanSettings> settingsProvider;

  /**
   * Each parameter has a distinct Provider type, so passing two providers in the wrong order fails
   * to compile rather than binding the wrong dependency.
   */
  public NordaVanFactory(JourneyBridgeComponent component,
      Provider<NordaVanUseCase> nordaVanUseCaseProvider,
      Provider<NordaVanUIResource> resourceProvider, Provider<JourneyStops> journeyStopsProvider,
      Provider<IdGenerator> idGeneratorProvider,
      Provider<NationalIdRequirementPolicy> nationalIdRequirementPolicyProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Clock> clockProvider,
      Provider<GetRemoteSettingsUseCase> remoteSettingsProvider,
      Provider<GPayResource> gPayResourceProvider, Provider<AdminFlags> adminFlagsProvider,
      Provider<NordaVanSettings> settingsProvider) {
    this.component = component;
    this.nordaVanUseCaseProvider = nordaVanUseCaseProvider;
    this.resourceProvider = resourceProvider;
    this.journeyStopsProvider = journeyStopsProvider;
    this.idGeneratorProvider = idGeneratorProvider;
    this.nationalIdRequirementPolicyProvider = nationalIdRequirementPolicyProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clockProvider = clockProvider;
    this.remoteSettingsProvider = remoteSettingsProvider;
    this.gPayResourceProvider = gPayResourceProvider;
    this.adminFlagsProvider = adminFlagsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public JourneyCreator get() {
    // Every provider is resolved here, left to right, before the module runs. If one throws, the
    // later providers are not called and no JourneyCreator is built. For example, a failure in
    // clockProvider leaves remoteSettingsProvider, gPayResourceProvider, adminFlagsProvider and
    // settingsProvider untouched.
    return proxyProvide(component, nordaVanUseCaseProvider.get(), resourceProvider.get(), journeyStopsProvider.get(), idGeneratorProvider.get(), nationalIdRequirementPolicyProvider.get(), userRepositoryProvider.get(), clockProvider.get(), remoteSettingsProvider.get(), gPayResourceProvider.get(), adminFlagsProvider.get(), settingsProvider.get());
  }

  /**
   * Equivalent to the constructor; the eleven providers come in the same order as the module
   * parameters.
   */
  public static NordaVanFactory create(JourneyBridgeComponent component,
      Provider<NordaVanUseCase> nordaVanUseCaseProvider,
      Provider<NordaVanUIResource> resourceProvider, Provider<JourneyStops> journeyStopsProvider,
      Provider<IdGenerator> idGeneratorProvider,
      Provider<NationalIdRequirementPolicy> nationalIdRequirementPolicyProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Clock> clockProvider,
      Provider<GetRemoteSettingsUseCase> remoteSettingsProvider,
      Provider<GPayResource> gPayResourceProvider, Provider<AdminFlags> adminFlagsProvider,
      Provider<NordaVanSettings> settingsProvider) {
    return new NordaVanFactory(component, nordaVanUseCaseProvider, resourceProvider, journeyStopsProvider, idGeneratorProvider, nationalIdRequirementPolicyProvider, userRepositoryProvider, clockProvider, remoteSettingsProvider, gPayResourceProvider, adminFlagsProvider, settingsProvider);
  }

  /**
   * Proxies {@link JourneyBridgeComponent#provideNordaVanUseCase(NordaVanUseCase, NordaVanUIResource, JourneyStops, IdGenerator, NationalIdRequirementPolicy, UserRepository, Clock, GetRemoteSettingsUseCase, GPayResource, AdminFlags, NordaVanSettings)}.
   */
  public static JourneyCreator proxyProvide(JourneyBridgeComponent instance,
      NordaVanUseCase nordaVanUseCase, NordaVanUIResource resource, JourneyStops journeyStops,
      IdGenerator idGenerator, NationalIdRequirementPolicy nationalIdRequirementPolicy, UserRepository userRepository, Clock clock,
      GetRemoteSettingsUseCase getRemoteSettingsUseCase, GPayResource gPayResource, AdminFlags adminFlags, NordaVanSettings settings) {
    // The module method receives the eleven values in the same order as proxyProvide's parameters,
    // and its result is null-checked before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNordaVanUseCase(nordaVanUseCase, resource, journeyStops, idGenerator, nationalIdRequirementPolicy, userRepository, clock, getRemoteSettingsUseCase, gPayResource, adminFlags, settings));
  }
}
