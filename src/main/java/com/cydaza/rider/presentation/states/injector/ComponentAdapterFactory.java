/*
 * Exposes StateStreamModule.provideStateStream to Dagger as a Factory of JourneyEventSubject with
 * no inputs. get() simply forwards to proxyProvide, so every call reaches the module method, and a
 * null result is turned into a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.state.JourneyEventSubject;

public final class ComponentAdapterFactory implements Factory<JourneyEventSubject> {
  public final StateStreamModule component;

  public ComponentAdapterFactory(StateStreamModule component) {
    this.component = component;
  }

  @Override
  public JourneyEventSubject get() {
    return proxyProvide(component);
  }

  public static ComponentAdapterFactory create(StateStreamModule component) {
    return new ComponentAdapterFactory(component);
  }

  /**
   * Proxies {@link StateStreamModule#provideStateStream()}.
   */
  public static JourneyEventSubject proxyProvide(StateStreamModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateStream());
  }
}
