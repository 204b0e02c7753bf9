/*
 * Gets a BasePresenter<?> by passing a RenveNoPresenter to
 * LormeRiaPresenterModule.provideMessagePresenter. get() resolves presenterProvider on each call
 * and delegates to the static provideScreen, where checkNotNullFromProvides turns a null module
 * result into a NullPointerException. It is one of five factories here that yield BasePresenter<?>
 * from the same module, each through a different module method.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import renveno.RenveNoPresenter;

/**
 * Supplies a BasePresenter from provideMessagePresenter around a RenveNoPresenter. The class and
 * method names reflect neither.
 */
public final class ModuleScreenFactory implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  public final Provider<RenveNoPresenter> presenterProvider;

  public ModuleScreenFactory(LormeRiaPresenterModule module,
      Provider<RenveNoPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ModuleScreenFactory create(LormeRiaPresenterModule module,
      Provider<RenveNoPresenter> presenterProvider) {
    return new ModuleScreenFactory(module, presenterProvider);
  }

  public static BasePresenter<?> provideScreen(
      LormeRiaPresenterModule module, RenveNoPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideMessagePresenter(presenter));
  }

  @Override
  public BasePresenter<?> get() {
    return provideScreen(module, presenterProvider.get());
  }
}
