package com.cydaza.rider.presentation.renveno.screen.injector;

import clock.Clock;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

/**
 * Supplies the String-keyed in-memory map of RemoteSafetySettingsStatus. The module builds it from
 * a Clock.
 */
public final class SafetySettingsMapFactory implements Factory<InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>> {
  public final SafetySettingsModule module;

  /**
   * The name says client, but the field holds the Clock supplier.
   */
  public final Provider<Clock> settingsClientProvider;

  public SafetySettingsMapFactory(SafetySettingsModule module,
      Provider<Clock> settingsClientProvider) {
    this.module = module;
    this.settingsClientProvider = settingsClientProvider;
  }

  public static SafetySettingsMapFactory create(SafetySettingsModule module,
      Provider<Clock> settingsClientProvider) {
    return new SafetySettingsMapFactory(module, settingsClientProvider);
  }

  public static InMemoryCacheDataSource<String, RemoteSafetySettingsStatus> provideSafetySettingsMap(
      SafetySettingsModule instance, Clock settingsClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsCache(settingsClient));
  }

  /**
   * This class never reuses an earlier map. Each get() calls provideSettingsCache again.
   */
  @Override
  public InMemoryCacheDataSource<String, RemoteSafetySettingsStatus> get(
  ) {
    return provideSafetySettingsMap(module, settingsClientProvider.get());
  }
}
