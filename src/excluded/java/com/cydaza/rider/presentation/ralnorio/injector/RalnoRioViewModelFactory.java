/*
 * Builds a ViewModel from RalnoRioDetailsModule and seven providers. The component hands the
 * providers to create() once. Each get() then pulls one value from every provider and passes all
 * seven, plus the module, to the static provideViewModel, which returns the module's result
 * through e_2.e. Because the providers are read on each call, every view model gets the values
 * they yield at that moment.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.authentication.MobileDataProvider;
import app.authentication.StateSource;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import riders.GuestRiderLoader;

import app.threading.SchedulersProvider;

import validation.PhoneValidator;

import viewstate.StateWriter;

/**
 * Builds RalnoRioDetailsViewModel instances. By type: viewStateProvider yields the
 * MobileDataProvider, routerProvider the PhoneValidator, navigatorProvider the StateWriter,
 * gatewayFactoryProvider the StateSource, sessionProvider the analytics tracker and
 * sessionFactoryProvider the schedulers.
 */
public final class RalnoRioViewModelFactory implements c_2<ViewModel> {
  public final RalnoRioDetailsModule module;

  public final f<MobileDataProvider> viewStateProvider;

  public final f<PhoneValidator> routerProvider;

  public final f<StateWriter> navigatorProvider;

  /**
   * Yields the GuestRiderLoader, which the module receives as the fourth value.
   */
  public final f<GuestRiderLoader> loaderProvider;

  public final f<StateSource> gatewayFactoryProvider;

  public final f<AnalyticsTrackerBase> sessionProvider;

  public final f<SchedulersProvider> sessionFactoryProvider;

  /**
   * Stores the providers without calling them; nothing is read until get(), so a null provider
   * only shows up there.
   */
  public RalnoRioViewModelFactory(RalnoRioDetailsModule module,
      f<MobileDataProvider> viewStateProvider,
      f<PhoneValidator> routerProvider, f<StateWriter> navigatorProvider,
      f<GuestRiderLoader> loaderProvider,
      f<StateSource> gatewayFactoryProvider,
      f<AnalyticsTrackerBase> sessionProvider,
      f<SchedulersProvider> sessionFactoryProvider) {
    this.module = module;
    this.viewStateProvider = viewStateProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.loaderProvider = loaderProvider;
    this.gatewayFactoryProvider = gatewayFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are read left to right in parameter order. If one throws, the ones after it
    // are not read and no view model is made.
    return provideViewModel(module, viewStateProvider.get(), routerProvider.get(), navigatorProvider.get(), loaderProvider.get(), gatewayFactoryProvider.get(), sessionProvider.get(), sessionFactoryProvider.get());
  }

  /**
   * Does the same as the constructor; the component uses this static form.
   */
  public static RalnoRioViewModelFactory create(RalnoRioDetailsModule module,
      f<MobileDataProvider> viewStateProvider,
      f<PhoneValidator> routerProvider, f<StateWriter> navigatorProvider,
      f<GuestRiderLoader> loaderProvider,
      f<StateSource> gatewayFactoryProvider,
      f<AnalyticsTrackerBase> sessionProvider,
      f<SchedulersProvider> sessionFactoryProvider) {
    return new RalnoRioViewModelFactory(module, viewStateProvider, routerProvider, navigatorProvider, loaderProvider, gatewayFactoryProvider, sessionProvider, sessionFactoryProvider);
  }

  public static ViewModel provideViewModel(RalnoRioDetailsModule instance,
      MobileDataProvider viewState, PhoneValidator router, StateWriter navigator,
      GuestRiderLoader loader, StateSource gateway,
      AnalyticsTrackerBase session, SchedulersProvider sessionFactory) {
    // Passes the values to the module in the same order they were received.
    return e_2.e(instance.provideRalnoRioDetailsViewModel(viewState, router, navigator, loader, gateway, session, sessionFactory));
  }
}
