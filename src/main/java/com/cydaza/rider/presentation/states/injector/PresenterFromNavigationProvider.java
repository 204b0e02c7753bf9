/*
 * This is one of several providers in this package whose type is BasePresenter<?>, so the type
 * alone does not tell them apart. They differ only by the input presenter and the module method
 * called. Here get reads requestProvider on every call and hands the value to the static
 * provideInstance.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import galmetra.GalmeTraPresenter;
import presentation.base2.BasePresenter;

/**
 * Supplies the BasePresenter that provideCancelPresenter makes from a GalmeTraPresenter.
 */
public final class PresenterFromNavigationProvider implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  public final Provider<GalmeTraPresenter> requestProvider;

  public PresenterFromNavigationProvider(LormeRiaPresenterModule module,
      Provider<GalmeTraPresenter> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static PresenterFromNavigationProvider create(LormeRiaPresenterModule module,
      Provider<GalmeTraPresenter> requestProvider) {
    return new PresenterFromNavigationProvider(module, requestProvider);
  }

  public static BasePresenter<?> provideInstance(LormeRiaPresenterModule module,
      GalmeTraPresenter request) {
    // A null from provideCancelPresenter throws NullPointerException here and is never returned.
    return Preconditions.checkNotNullFromProvides(module.provideCancelPresenter(request));
  }

  @Override
  public BasePresenter<?> get() {
    return provideInstance(module, requestProvider.get());
  }
}
