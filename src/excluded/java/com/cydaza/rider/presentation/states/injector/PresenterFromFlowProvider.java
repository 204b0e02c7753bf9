/*
 * An instance holds the module and an f of NordaVanPresenter, and create and the constructor only
 * store them. get reads that f on every call and forwards the value to the static provideInstance.
 * provideInstance can also be called directly with a presenter already in hand. It returns
 * whatever e_2.e gives back for the module's result, and nothing is kept between calls.
 */
package com.cydaza.rider.presentation.states.injector;

import app.telsalia.NordaVanPresenter;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import presentation.base2.BasePresenter;

/**
 * Supplies the BasePresenter that provideSupportPresenter builds from a NordaVanPresenter.
 */
public final class PresenterFromFlowProvider implements c_2<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  public final f<NordaVanPresenter> flowProvider;

  public PresenterFromFlowProvider(LormeRiaPresenterModule module,
      f<NordaVanPresenter> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  public static PresenterFromFlowProvider create(LormeRiaPresenterModule module,
      f<NordaVanPresenter> flowProvider) {
    return new PresenterFromFlowProvider(module, flowProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      NordaVanPresenter flow) {
    return e_2.e(module.provideSupportPresenter(flow));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, flowProvider.get());
  }
}
