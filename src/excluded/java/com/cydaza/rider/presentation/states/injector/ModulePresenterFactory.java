/*
 * Produces a PromotionalBadgeApi by handing a RemoteSettings value to
 * PromotionalBadgeModule.providePromotionalBadgeApi and passing the result through e_2.e. get()
 * fetches the RemoteSettings from presenterProvider on each call and goes through the static
 * providePresenter.
 */
package com.cydaza.rider.presentation.states.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import promotion.PromotionalBadgeApi;
import settings.RemoteSettings;

public final class ModulePresenterFactory implements c_2<PromotionalBadgeApi> {
  public final PromotionalBadgeModule module;

  /**
   * Despite its name, supplies RemoteSettings, not a presenter.
   */
  public final f<RemoteSettings> presenterProvider;

  public ModulePresenterFactory(PromotionalBadgeModule module,
      f<RemoteSettings> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ModulePresenterFactory create(PromotionalBadgeModule module,
      f<RemoteSettings> presenterProvider) {
    return new ModulePresenterFactory(module, presenterProvider);
  }

  public static PromotionalBadgeApi providePresenter(PromotionalBadgeModule module, RemoteSettings presenter) {
    return e_2.e(module.providePromotionalBadgeApi(presenter));
  }

  @Override
  public PromotionalBadgeApi get() {
    return providePresenter(module, presenterProvider.get());
  }
}
