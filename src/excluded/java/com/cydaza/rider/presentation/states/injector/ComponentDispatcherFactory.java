/*
 * Builds a Dispatcher for Dagger by pulling a DisclaimerStatusSource and a DispatchSource from
 * their providers and handing both, with the stored DispatcherComponent, to provideDispatcher.
 * Nothing is cached, so each get() resolves both providers again and asks the component for a new
 * result. A null return from the component method ends in a NullPointerException instead of
 * reaching the caller.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disclaimer.DisclaimerStatusSource;
import dispatch.DispatchSource;
import dispatcher.Dispatcher;

public final class ComponentDispatcherFactory implements Factory<Dispatcher> {
  public final DispatcherComponent component;

  public final Provider<DisclaimerStatusSource> provider;

  public final Provider<DispatchSource> secondProvider;

  public ComponentDispatcherFactory(DispatcherComponent component, Provider<DisclaimerStatusSource> provider,
      Provider<DispatchSource> secondProvider) {
    this.component = component;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Dispatcher get() {
    // Java evaluates arguments left to right, so the status source is fetched before the dispatch
    // source on every call; if the first provider throws, the second is never asked.
    return proxyProvide(component, provider.get(), secondProvider.get());
  }

  public static ComponentDispatcherFactory create(DispatcherComponent component,
      Provider<DisclaimerStatusSource> provider, Provider<DispatchSource> secondProvider) {
    return new ComponentDispatcherFactory(component, provider, secondProvider);
  }

  /**
   * Proxies {@link DispatcherComponent#provideDispatcher(DisclaimerStatusSource, DispatchSource)}.
   */
  public static Dispatcher proxyProvide(DispatcherComponent instance, DisclaimerStatusSource statusSource,
      DispatchSource dispatchSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher(statusSource, dispatchSource));
  }
}
