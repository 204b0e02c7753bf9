package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.journey.state2.CyveZoUiMapper;

/**
 * Supplies the CyveZoUiMapper with no dependencies. The module is called again on each get().
 */
public final class ServiceFactory implements Factory<CyveZoUiMapper> {
  public final LormeRiaModule component;

  public ServiceFactory(LormeRiaModule component) {
    this.component = component;
  }

  @Override
  public CyveZoUiMapper get() {
    return proxyProvide(component);
  }

  public static ServiceFactory create(LormeRiaModule component) {
    return new ServiceFactory(component);
  }

  /**
   * Proxies {@link LormeRiaModule#providesCyveZoUiMapper()}.
   */
  public static CyveZoUiMapper proxyProvide(LormeRiaModule instance) {
    // A null mapper throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCyveZoUiMapper());
  }
}
