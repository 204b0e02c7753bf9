/*
 * Wraps a PromotionalBadgeApi into a PromotionalBadgeResource via
 * PromotionalBadgeModule.providePromotionalBadgeResource, passing the result through e_2.e. Its
 * input is the same type that ModulePresenterFactory yields from RemoteSettings.
 */
package com.cydaza.rider.presentation.states.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import promotion.PromotionalBadgeApi;
import promotion.PromotionalBadgeResource;

public final class ModuleSecondPresenterFactory implements c_2<PromotionalBadgeResource> {
  public final PromotionalBadgeModule module;

  /**
   * Yields the PromotionalBadgeApi, resolved afresh on each get(). It is named presenterProvider
   * although it holds no presenter.
   */
  public final f<PromotionalBadgeApi> presenterProvider;

  public ModuleSecondPresenterFactory(PromotionalBadgeModule module,
      f<PromotionalBadgeApi> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ModuleSecondPresenterFactory create(PromotionalBadgeModule module,
      f<PromotionalBadgeApi> presenterProvider) {
    return new ModuleSecondPresenterFactory(module, presenterProvider);
  }

  public static PromotionalBadgeResource provideSecondPresenter(
      PromotionalBadgeModule module, PromotionalBadgeApi presenter) {
    return e_2.e(module.providePromotionalBadgeResource(presenter));
  }

  @Override
  public PromotionalBadgeResource get() {
    return provideSecondPresenter(module, presenterProvider.get());
  }
}
