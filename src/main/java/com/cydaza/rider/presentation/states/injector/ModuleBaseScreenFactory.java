/*
 * Supplies a BasePresenter<?> from LormeRiaPresenterModule.provideEmptyPresenter, which takes no
 * inputs. get() calls the static provideBaseScreen each time, and checkNotNullFromProvides throws
 * a NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import presentation.base2.BasePresenter;

public final class ModuleBaseScreenFactory implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  public ModuleBaseScreenFactory(LormeRiaPresenterModule module) {
    this.module = module;
  }

  public static ModuleBaseScreenFactory create(LormeRiaPresenterModule module) {
    return new ModuleBaseScreenFactory(module);
  }

  public static BasePresenter<?> provideBaseScreen(LormeRiaPresenterModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideEmptyPresenter());
  }

  @Override
  public BasePresenter<?> get() {
    return provideBaseScreen(module);
  }
}
