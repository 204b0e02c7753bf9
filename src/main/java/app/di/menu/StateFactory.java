/*
 * Builds the MainMenuNavigator through MenuModule.provideMenuNavigator from five inputs: a
 * Navigator2, a JourneyNavigator, a DeeplinkRouter, a ViewStateWriter and a GetDevFeatureUseCase.
 * get() resolves each Dagger Provider once per call. newInstance forwards the values in that order
 * and throws NullPointerException if the module returns null. CoordinatorFactory passes this
 * navigator type fourth to provideMenuPresenter.
 */
package app.di.menu;

import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;

import app.viewstate.ViewStateWriter;

import app.analytics2.MainMenuNavigator;

import devpreview.GetDevFeatureUseCase;

import app.navigation2.Navigator2;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.navigation5.DeeplinkRouter;

public final class StateFactory implements Factory<MainMenuNavigator> {
  public final MenuModule module;

  /**
   * The field names do not follow their types. journeyProvider supplies the Navigator2,
   * stopProvider the JourneyNavigator, pricingProvider the DeeplinkRouter, riderProvider the
   * ViewStateWriter and couponProvider the GetDevFeatureUseCase.
   */
  public final Provider<Navigator2> journeyProvider;

  public final Provider<JourneyNavigator> stopProvider;

  public final Provider<DeeplinkRouter> pricingProvider;

  public final Provider<ViewStateWriter> riderProvider;

  public final Provider<GetDevFeatureUseCase> couponProvider;

  public StateFactory(MenuModule module, Provider<Navigator2> journeyProvider,
      Provider<JourneyNavigator> stopProvider,
      Provider<DeeplinkRouter> pricingProvider,
      Provider<ViewStateWriter> riderProvider,
      Provider<GetDevFeatureUseCase> couponProvider) {
    this.module = module;
    this.journeyProvider = journeyProvider;
    this.stopProvider = stopProvider;
    this.pricingProvider = pricingProvider;
    this.riderProvider = riderProvider;
    this.couponProvider = couponProvider;
  }

  public static StateFactory create(MenuModule module,
      Provider<Navigator2> journeyProvider,
      Provider<JourneyNavigator> stopProvider,
      Provider<DeeplinkRouter> pricingProvider,
      Provider<ViewStateWriter> riderProvider,
      Provider<GetDevFeatureUseCase> couponProvider) {
    return new StateFactory(module, journeyProvider, stopProvider, pricingProvider, riderProvider, couponProvider);
  }

  public static MainMenuNavigator newInstance(MenuModule module, Navigator2 journey,
      JourneyNavigator stop, DeeplinkRouter pricing, ViewStateWriter rider,
      GetDevFeatureUseCase coupon) {
    return Preconditions.checkNotNullFromProvides(module.provideMenuNavigator(journey, stop, pricing, rider, coupon));
  }

  @Override
  public MainMenuNavigator get() {
    // Left-to-right evaluation queries journeyProvider first and couponProvider last. A throwing
    // provider stops the rest.
    return newInstance(module, journeyProvider.get(), stopProvider.get(), pricingProvider.get(), riderProvider.get(), couponProvider.get());
  }
}
