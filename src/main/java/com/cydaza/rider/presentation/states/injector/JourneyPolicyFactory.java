/*
 * Lets Dagger build a CyveZoStream through LormeRiaModule.providesCyveZoResource, which takes a
 * CyveZoRepository, a CyveZoUiMapper, a SchedulersProvider and a MibeNixConfigurationSource.
 * JourneyUseCaseFactory and JourneyServiceFactory also take the CyveZoRepository type, and
 * ServiceFactory produces the CyveZoUiMapper type from the same module. get() forwards the
 * resolved providers, and proxyProvide offers the call without providers. A null result from the
 * module becomes a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.mibenix.MibeNixConfigurationSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;
import app.journey.state2.CyveZoRepository;
import app.journey.state2.CyveZoStream;
import app.journey.state2.CyveZoUiMapper;

/**
 * Supplies the CyveZoStream from four dependencies. All four are resolved on every get(),
 * with no caching.
 */
public final class JourneyPolicyFactory implements Factory<CyveZoStream> {
  public final LormeRiaModule component;

  /**
   * Supplies the CyveZoRepository, the module method's first argument.
   */
  public final Provider<CyveZoRepository> stateRepositoryProvider;

  /**
   * This field holds the CyveZoUiMapper, which is passed as the second module argument.
   */
  public final Provider<CyveZoUiMapper> stateResourceProvider;

  /**
   * Supplies the schedulers, the third module argument.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Supplies the configuration source, the fourth and last module argument.
   */
  public final Provider<MibeNixConfigurationSource> configurationProvider;

  public JourneyPolicyFactory(LormeRiaModule component,
      Provider<CyveZoRepository> stateRepositoryProvider,
      Provider<CyveZoUiMapper> stateResourceProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<MibeNixConfigurationSource> configurationProvider) {
    this.component = component;
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.stateResourceProvider = stateResourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CyveZoStream get() {
    // Providers are resolved left to right before the module call; if one throws, the later ones
    // are skipped and no stream is built.
    return proxyProvide(component, stateRepositoryProvider.get(), stateResourceProvider.get(), schedulersProvider.get(), configurationProvider.get());
  }

  public static JourneyPolicyFactory create(LormeRiaModule component,
      Provider<CyveZoRepository> stateRepositoryProvider,
      Provider<CyveZoUiMapper> stateResourceProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<MibeNixConfigurationSource> configurationProvider) {
    return new JourneyPolicyFactory(component, stateRepositoryProvider, stateResourceProvider, schedulersProvider, configurationProvider);
  }

  /**
   * Proxies {@link LormeRiaModule#providesCyveZoResource(CyveZoRepository, CyveZoUiMapper, SchedulersProvider, MibeNixConfigurationSource)}.
   */
  public static CyveZoStream proxyProvide(LormeRiaModule instance,
      CyveZoRepository stateRepository, CyveZoUiMapper uiMapper, SchedulersProvider schedulers,
      MibeNixConfigurationSource configuration) {
    return Preconditions.checkNotNullFromProvides(instance.providesCyveZoResource(stateRepository, uiMapper, schedulers, configuration));
  }
}
