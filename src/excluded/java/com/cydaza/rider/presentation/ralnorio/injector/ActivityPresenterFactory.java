/*
 * Supplies a BasePresenter by asking RalnoRioDetailsModule for its default placeholder; get() and
 * the static providePresenterProvider share that path, and the module's result is returned through
 * e_2.e.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import nd0.c_2;
import nd0.e_2;

import presentation.base2.BasePresenter;

public final class ActivityPresenterFactory implements c_2<BasePresenter<?>> {
  public final RalnoRioDetailsModule module;

  public ActivityPresenterFactory(RalnoRioDetailsModule module) {
    this.module = module;
  }

  @Override
  public BasePresenter<?> get() {
    return providePresenterProvider(module);
  }

  public static ActivityPresenterFactory create(RalnoRioDetailsModule module) {
    return new ActivityPresenterFactory(module);
  }

  public static BasePresenter<?> providePresenterProvider(RalnoRioDetailsModule instance) {
    return e_2.e(instance.provideDefaultPlaceholder());
  }
}
