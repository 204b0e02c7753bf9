/*
 * Wraps a ToolbarPresenter as a BasePresenter<?> through
 * LormeRiaPresenterModule.provideToolbarPresenter. get() resolves toolbarProvider on each call and
 * delegates to the static provideToolbarScreen, where checkNotNullFromProvides throws a
 * NullPointerException if the module returns null. Unlike the similarly named
 * ModuleToolbarFactory, this one takes a ToolbarPresenter.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.presentation.toolbar.ToolbarPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class ModuleToolbarScreenFactory implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  public final Provider<ToolbarPresenter> toolbarProvider;

  public ModuleToolbarScreenFactory(LormeRiaPresenterModule module,
      Provider<ToolbarPresenter> toolbarProvider) {
    this.module = module;
    this.toolbarProvider = toolbarProvider;
  }

  public static ModuleToolbarScreenFactory create(LormeRiaPresenterModule module,
      Provider<ToolbarPresenter> toolbarProvider) {
    return new ModuleToolbarScreenFactory(module, toolbarProvider);
  }

  public static BasePresenter<?> provideToolbarScreen(LormeRiaPresenterModule module,
      ToolbarPresenter toolbar) {
    return Preconditions.checkNotNullFromProvides(module.provideToolbarPresenter(toolbar));
  }

  @Override
  public BasePresenter<?> get() {
    return provideToolbarScreen(module, toolbarProvider.get());
  }
}
