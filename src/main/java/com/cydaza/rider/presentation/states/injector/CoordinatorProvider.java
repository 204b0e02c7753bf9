/*
 * Turns a CyveZoRepository and a SchedulersProvider into an Executable via LormeRiaModule. The
 * instance only stores the module and two Provider fields. get pulls a value from each and
 * delegates to the static provideInstance. That method runs
 * Preconditions.checkNotNullFromProvides, so a null from the module surfaces as
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import journey3.Executable;

/**
 * Supplies an Executable that providesQuaneVanHandler builds from the CyveZoRepository
 * and the SchedulersProvider.
 */
public final class CoordinatorProvider implements Factory<Executable> {
  public final LormeRiaModule module;

  /**
   * CyveZoRepository is also the input of AccountProvider, ManagerProvider,
   * SecondaryManagerProvider and TertiaryManagerProvider.
   */
  public final Provider<CyveZoRepository> hostProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public CoordinatorProvider(LormeRiaModule module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static CoordinatorProvider create(LormeRiaModule module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new CoordinatorProvider(module, hostProvider, schedulersProvider);
  }

  /**
   * Usable without an instance when both inputs are already available. The argument order matches
   * providesQuaneVanHandler: repository first, schedulers second.
   */
  public static Executable provideInstance(LormeRiaModule module, CyveZoRepository host,
      SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesQuaneVanHandler(host, schedulersProvider));
  }

  @Override
  public Executable get() {
    // hostProvider is read before schedulersProvider. Each call runs the module method again, and
    // nothing is held between calls.
    return provideInstance(module, hostProvider.get(), schedulersProvider.get());
  }
}
