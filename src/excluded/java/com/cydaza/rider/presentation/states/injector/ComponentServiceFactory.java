/*
 * Exposes ServiceComponent.provideStateRepository to Dagger as a Factory of QuaneVanStore with no
 * dependencies of its own. Each get() calls the component method again, and a null result raises a
 * NullPointerException instead of being returned.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.state.QuaneVanStore;

public final class ComponentServiceFactory implements Factory<QuaneVanStore> {
  public final ServiceComponent component;

  public ComponentServiceFactory(ServiceComponent component) {
    this.component = component;
  }

  @Override
  public QuaneVanStore get() {
    return proxyProvide(component);
  }

  public static ComponentServiceFactory create(ServiceComponent component) {
    return new ComponentServiceFactory(component);
  }

  /**
   * Proxies {@link ServiceComponent#provideStateRepository()}.
   */
  public static QuaneVanStore proxyProvide(ServiceComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateRepository());
  }
}
