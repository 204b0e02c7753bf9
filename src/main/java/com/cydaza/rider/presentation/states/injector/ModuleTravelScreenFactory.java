/*
 * Builds a BasePresenter<?> from a HirePresenter via LormeRiaPresenterModule.provideHelpPresenter.
 * get() resolves travelProvider on each call and delegates to the static provideTravelScreen,
 * where checkNotNullFromProvides rejects a null result with a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.searching.HirePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class ModuleTravelScreenFactory implements Factory<BasePresenter<?>> {
  public final LormeRiaPresenterModule module;

  /**
   * Named travelProvider but yields the HirePresenter, which feeds provideHelpPresenter.
   */
  public final Provider<HirePresenter> travelProvider;

  public ModuleTravelScreenFactory(LormeRiaPresenterModule module,
      Provider<HirePresenter> travelProvider) {
    this.module = module;
    this.travelProvider = travelProvider;
  }

  public static ModuleTravelScreenFactory create(LormeRiaPresenterModule module,
      Provider<HirePresenter> travelProvider) {
    return new ModuleTravelScreenFactory(module, travelProvider);
  }

  public static BasePresenter<?> provideTravelScreen(LormeRiaPresenterModule module,
      HirePresenter travel) {
    return Preconditions.checkNotNullFromProvides(module.provideHelpPresenter(travel));
  }

  @Override
  public BasePresenter<?> get() {
    return provideTravelScreen(module, travelProvider.get());
  }
}
