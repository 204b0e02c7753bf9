/*
 * Produces a SafetySettingsSource from SafetySettingsModule.provideSettingsGateway, which receives
 * a SafetySettingsApi and an RxTieredCache of String to RemoteSafetySettingsStatus. Those are the
 * types that SafetySettingsStatusFactory and SafetySettingsCacheFactory return, and
 * SafetySettingsSource is in turn what SafetyStatusFactory takes. get() reads the API provider
 * before the cache provider and calls the static provideSafetySettingsRepository; no result is
 * stored between calls.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import cache.RxTieredCache;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.SafetySettingsApi;
import safety.SafetySettingsSource;

public final class SafetySettingsRepositoryFactory implements Factory<SafetySettingsSource> {
  public final SafetySettingsModule module;

  public final Provider<SafetySettingsApi> settingsProvider;

  public final Provider<RxTieredCache<String, RemoteSafetySettingsStatus>> settingsCacheProvider;

  public SafetySettingsRepositoryFactory(SafetySettingsModule module,
      Provider<SafetySettingsApi> settingsProvider,
      Provider<RxTieredCache<String, RemoteSafetySettingsStatus>> settingsCacheProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.settingsCacheProvider = settingsCacheProvider;
  }

  public static SafetySettingsRepositoryFactory create(SafetySettingsModule module,
      Provider<SafetySettingsApi> settingsProvider,
      Provider<RxTieredCache<String, RemoteSafetySettingsStatus>> settingsCacheProvider) {
    return new SafetySettingsRepositoryFactory(module, settingsProvider, settingsCacheProvider);
  }

  /**
   * API first, cache second. A null gateway makes Preconditions.checkNotNullFromProvides throw a
   * NullPointerException.
   */
  public static SafetySettingsSource provideSafetySettingsRepository(SafetySettingsModule instance,
      SafetySettingsApi settings,
      RxTieredCache<String, RemoteSafetySettingsStatus> settingsCache) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsGateway(settings, settingsCache));
  }

  @Override
  public SafetySettingsSource get() {
    return provideSafetySettingsRepository(module, settingsProvider.get(), settingsCacheProvider.get());
  }
}
