/*
 * Passes a RalleLioReasonPresenter to LormeRiaPresenterModule.provideWalletPresenter and returns
 * the BasePresenter<?> it builds. get() resolves contextProvider on each call and delegates to the
 * static provideToolbar, where checkNotNullFromProvides raises a NullPointerException on a null
 * result.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import app.rallelio.RalleLioReasonPresenter;

/**
 * Supplies a BasePresenter from provideWalletPresenter around a RalleLioReasonPresenter. The
 * class and method names don't describe that.
 */
public final class ModuleToolbarFactory implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  /**
   * Named contextProvider but yields the RalleLioReasonPresenter argument; it carries no context
   * object.
   */
  public final Provider<RalleLioReasonPresenter> contextProvider;

  public ModuleToolbarFactory(LormeRiaPresenterModule module,
      Provider<RalleLioReasonPresenter> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ModuleToolbarFactory create(LormeRiaPresenterModule module,
      Provider<RalleLioReasonPresenter> contextProvider) {
    return new ModuleToolbarFactory(module, contextProvider);
  }

  /**
   * The presenter is the only input, and the module method runs again on every call.
   */
  public static BasePresenter<?> provideToolbar(LormeRiaPresenterModule module,
      RalleLioReasonPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideWalletPresenter(presenter));
  }

  @Override
  public BasePresenter<?> get() {
    return provideToolbar(module, contextProvider.get());
  }
}
