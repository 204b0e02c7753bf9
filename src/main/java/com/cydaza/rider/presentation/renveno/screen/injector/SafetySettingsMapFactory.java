/*
 * Produces the InMemoryCacheDataSource of String to RemoteSafetySettingsStatus, built by
 * SafetySettingsModule.provideSettingsCache from a Clock, the only input besides the module. get()
 * reads the clock provider each time and delegates to the static provideSafetySettingsMap, so each
 * get() makes a fresh module call.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import clock.Clock;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class SafetySettingsMapFactory implements Factory<InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>> {
  public final SafetySettingsModule module;

  public final Provider<Clock> clockProvider;

  public SafetySettingsMapFactory(SafetySettingsModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static SafetySettingsMapFactory create(SafetySettingsModule module,
      Provider<Clock> clockProvider) {
    return new SafetySettingsMapFactory(module, clockProvider);
  }

  /**
   * A null from provideSettingsCache makes Preconditions.checkNotNullFromProvides throw a
   * NullPointerException.
   */
  public static InMemoryCacheDataSource<String, RemoteSafetySettingsStatus> provideSafetySettingsMap(
      SafetySettingsModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsCache(clock));
  }

  @Override
  public InMemoryCacheDataSource<String, RemoteSafetySettingsStatus> get(
  ) {
    return provideSafetySettingsMap(module, clockProvider.get());
  }
}
