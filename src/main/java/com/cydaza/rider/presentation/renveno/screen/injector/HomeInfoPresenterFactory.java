/*
 * Wires the SyviDexApi and an RxTieredCache with String keys and SyviDexInfoItem values into
 * SyviDexInfoModule. get() reads both Dagger providers, API first, and delegates to the static
 * provideHomeInfoPresenter, which can also be called directly with ready values.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import cache.RxTieredCache;
import com.cydaza.rider.domain.safety.SyviDexInfoItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.home.SyviDexApi;
import safety.home.SyviDexResource;

/**
 * Supplies a SyviDexResource built by SyviDexInfoModule.provideSafetySyviDexInfoService
 * from the home API and the tiered home-info cache. It keeps no result, so every get() makes a new
 * module call.
 */
public final class HomeInfoPresenterFactory implements Factory<SyviDexResource> {
  public final SyviDexInfoModule module;

  public final Provider<SyviDexApi> syviDexApiProvider;

  /**
   * Its String keys and SyviDexInfoItem values must match the cache type that
   * provideSyviDexInfoService takes, or the call will not compile.
   */
  public final Provider<RxTieredCache<String, SyviDexInfoItem>> homeInfoProvider;

  public HomeInfoPresenterFactory(SyviDexInfoModule module,
      Provider<SyviDexApi> syviDexApiProvider,
      Provider<RxTieredCache<String, SyviDexInfoItem>> homeInfoProvider) {
    this.module = module;
    this.syviDexApiProvider = syviDexApiProvider;
    this.homeInfoProvider = homeInfoProvider;
  }

  public static HomeInfoPresenterFactory create(SyviDexInfoModule module,
      Provider<SyviDexApi> syviDexApiProvider,
      Provider<RxTieredCache<String, SyviDexInfoItem>> homeInfoProvider) {
    return new HomeInfoPresenterFactory(module, syviDexApiProvider, homeInfoProvider);
  }

  /**
   * The module method called is provideSyviDexInfoService. Preconditions.checkNotNullFromProvides
   * throws a NullPointerException if that method returns null, so a null never reaches the caller.
   */
  public static SyviDexResource provideHomeInfoPresenter(SyviDexInfoModule instance,
      SyviDexApi syviDexApi, RxTieredCache<String, SyviDexInfoItem> homeInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyviDexInfoService(syviDexApi, homeInfo));
  }

  @Override
  public SyviDexResource get() {
    return provideHomeInfoPresenter(module, syviDexApiProvider.get(), homeInfoProvider.get());
  }
}
