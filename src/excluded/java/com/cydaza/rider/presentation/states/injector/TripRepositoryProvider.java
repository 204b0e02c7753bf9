/*
 * Supplies a BannerQueue from the MrModule's provideMrResource, which takes no arguments. Both get
 * and the static provideInstance end in that call, and the result passes through e_2.e.
 */
package com.cydaza.rider.presentation.states.injector;

import app.ui.banner.BannerQueue;
import nd0.c_2;
import nd0.e_2;

public final class TripRepositoryProvider implements c_2<BannerQueue> {
  public final MrModule module;

  public TripRepositoryProvider(MrModule module) {
    this.module = module;
  }

  public static TripRepositoryProvider create(MrModule module) {
    return new TripRepositoryProvider(module);
  }

  public static BannerQueue provideInstance(MrModule module) {
    return e_2.e(module.provideMrResource());
  }

  @Override
  public BannerQueue get() {
    return provideInstance(module);
  }
}
