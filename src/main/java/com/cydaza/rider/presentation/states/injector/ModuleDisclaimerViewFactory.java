/*
 * Wraps the String-keyed RxTieredCache of DisclaimerTypeContentSeenStatus into a
 * DisclaimerSeenStatusResource via
 * DisclaimerTypeContentSeenStatusModule.providesDisclaimerSeenStatusResource. get() resolves
 * storeProvider on each call and delegates to the static provideDisclaimerView. A null from the
 * module raises a NullPointerException through checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.states.injector;

import cache.RxTieredCache;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disclaimer.DisclaimerSeenStatusResource;

public final class ModuleDisclaimerViewFactory implements Factory<DisclaimerSeenStatusResource> {
  public final DisclaimerTypeContentSeenStatusModule module;

  /**
   * Yields the tiered cache, the same type that ModuleDisclaimerStatusFactory produces from its
   * in-memory and SQL sources.
   */
  public final Provider<RxTieredCache<String, DisclaimerTypeContentSeenStatus>> storeProvider;

  public ModuleDisclaimerViewFactory(DisclaimerTypeContentSeenStatusModule module,
      Provider<RxTieredCache<String, DisclaimerTypeContentSeenStatus>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static ModuleDisclaimerViewFactory create(DisclaimerTypeContentSeenStatusModule module,
      Provider<RxTieredCache<String, DisclaimerTypeContentSeenStatus>> storeProvider) {
    return new ModuleDisclaimerViewFactory(module, storeProvider);
  }

  /**
   * The store is the only input, and the module method runs again on every call.
   */
  public static DisclaimerSeenStatusResource provideDisclaimerView(
      DisclaimerTypeContentSeenStatusModule module,
      RxTieredCache<String, DisclaimerTypeContentSeenStatus> store) {
    return Preconditions.checkNotNullFromProvides(module.providesDisclaimerSeenStatusResource(store));
  }

  @Override
  public DisclaimerSeenStatusResource get() {
    return provideDisclaimerView(module, storeProvider.get());
  }
}
