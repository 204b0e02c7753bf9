/*
 * Builds an RxTieredCache of String keys to RemoteSafetySettingsStatus values with
 * SafetySettingsModule.provideSettingsRepository, from an InMemoryCacheDataSource with the same
 * key and value types. That cache type is what SafetySettingsRepositoryFactory takes alongside the
 * settings API. get() reads the map provider on each call and runs the module method again;
 * nothing is kept here.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import cache.RxTieredCache;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class SafetySettingsCacheFactory implements Factory<RxTieredCache<String, RemoteSafetySettingsStatus>> {
  public final SafetySettingsModule module;

  /**
   * Its key and value types, String and RemoteSafetySettingsStatus, must match those of the
   * produced cache for the module call to compile.
   */
  public final Provider<InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>> settingsMapProvider;

  public SafetySettingsCacheFactory(SafetySettingsModule module,
      Provider<InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>> settingsMapProvider) {
    this.module = module;
    this.settingsMapProvider = settingsMapProvider;
  }

  public static SafetySettingsCacheFactory create(SafetySettingsModule module,
      Provider<InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>> settingsMapProvider) {
    return new SafetySettingsCacheFactory(module, settingsMapProvider);
  }

  /**
   * The map is the only input besides the module. The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static RxTieredCache<String, RemoteSafetySettingsStatus> provideSafetySettingsCache(
      SafetySettingsModule instance,
      InMemoryCacheDataSource<String, RemoteSafetySettingsStatus> settingsMap) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(settingsMap));
  }

  @Override
  public RxTieredCache<String, RemoteSafetySettingsStatus> get() {
    return provideSafetySettingsCache(module, settingsMapProvider.get());
  }
}
