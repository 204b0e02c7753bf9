/*
 * Builds a ViewModel by taking one instance from each of eleven providers and passing them, in a
 * fixed order, to WelvoLorEvent.provideViewModel. The constructor and the static create method
 * only store the providers, so nothing is resolved until get() runs. get() then hands off to the
 * static proxyProvideViewModel. Callers that already have every dependency resolved can call that
 * method directly.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import androidx.lifecycle.ViewModel;

import journey3.QuaneVanFinder;

import app.journey4.JourneyIdUpdateUseCase;
import app.journey4.JourneyReservationCancelUseCase;

import app.navigation2.Navigator2;

import navigation.FlowNavigator;

import analytics3.AnalyticsTrackerBase;

import paymentinfo.GetPaymentMethodInformation;

import badpractices.GetRalleLioBadPracticesUseCase;

import resources.ResourceProvider;

import app.threading.SchedulersProvider;

import pk.PinUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReservationViewModelProvider implements Factory<ViewModel> {
  public final WelvoLorEvent module;

  /**
   * Field names here do not follow the types they hold: routerProvider supplies the
   * JourneyReservationCancelUseCase and dataSourceProvider supplies the SchedulersProvider. Match
   * fields to parameters by position and type, not by name.
   */
  public final Provider<PinUseCase> pinProvider;

  public final Provider<JourneyReservationCancelUseCase> routerProvider;

  public final Provider<JourneyIdUpdateUseCase> stateProvider;

  public final Provider<Navigator2> presenterProvider;

  public final Provider<FlowNavigator> trackerProvider;

  public final Provider<AnalyticsTrackerBase> mapperProvider;

  public final Provider<QuaneVanFinder> repositoryProvider;

  public final Provider<GetPaymentMethodInformation> analyticsProvider;

  public final Provider<GetRalleLioBadPracticesUseCase> sessionProvider;

  public final Provider<ResourceProvider> configProvider;

  public final Provider<SchedulersProvider> dataSourceProvider;

  public ReservationViewModelProvider(WelvoLorEvent module,
      Provider<PinUseCase> pinProvider,
      Provider<JourneyReservationCancelUseCase> routerProvider,
      Provider<JourneyIdUpdateUseCase> stateProvider,
      Provider<Navigator2> presenterProvider, Provider<FlowNavigator> trackerProvider,
      Provider<AnalyticsTrackerBase> mapperProvider,
      Provider<QuaneVanFinder> repositoryProvider,
      Provider<GetPaymentMethodInformation> analyticsProvider,
      Provider<GetRalleLioBadPracticesUseCase> sessionProvider,
      Provider<ResourceProvider> configProvider,
      Provider<SchedulersProvider> dataSourceProvider) {
    this.module = module;
    this.pinProvider = pinProvider;
    this.routerProvider = routerProvider;
    this.stateProvider = stateProvider;
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Static equivalent of the constructor. It stores the providers without calling any of them.
   */
  public static ReservationViewModelProvider create(WelvoLorEvent module,
      Provider<PinUseCase> pinProvider,
      Provider<JourneyReservationCancelUseCase> routerProvider,
      Provider<JourneyIdUpdateUseCase> stateProvider,
      Provider<Navigator2> presenterProvider, Provider<FlowNavigator> trackerProvider,
      Provider<AnalyticsTrackerBase> mapperProvider,
      Provider<QuaneVanFinder> repositoryProvider,
      Provider<GetPaymentMethodInformation> analyticsProvider,
      Provider<GetRalleLioBadPracticesUseCase> sessionProvider,
      Provider<ResourceProvider> configProvider,
      Provider<SchedulersProvider> dataSourceProvider) {
    return new ReservationViewModelProvider(module, pinProvider, routerProvider, stateProvider, presenterProvider, trackerProvider, mapperProvider, repositoryProvider, analyticsProvider, sessionProvider, configProvider, dataSourceProvider);
  }

  /**
   * Parameter names also differ from their types: dataSource receives the PinUseCase, serializer
   * the ResourceProvider and interactor the SchedulersProvider. Callers must pass arguments in
   * this declared order.
   */
  public static ViewModel proxyProvideViewModel(WelvoLorEvent module, PinUseCase dataSource,
      JourneyReservationCancelUseCase router, JourneyIdUpdateUseCase state, Navigator2 presenter,
      FlowNavigator tracker, AnalyticsTrackerBase mapper, QuaneVanFinder repository,
      GetPaymentMethodInformation analytics, GetRalleLioBadPracticesUseCase session,
      ResourceProvider serializer, SchedulersProvider interactor) {
    // The argument order must match provideViewModel's parameter list. A null result throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(dataSource, router, state, presenter, tracker, mapper, repository, analytics, session, serializer, interactor));
  }

  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order,
    // pinProvider first and dataSourceProvider last. An exception from any provider stops the call
    // before the module is reached. Every call asks each provider again, so whether instances are
    // shared between ViewModels depends on how those providers are scoped.
    return proxyProvideViewModel(module, pinProvider.get(), routerProvider.get(), stateProvider.get(), presenterProvider.get(), trackerProvider.get(), mapperProvider.get(), repositoryProvider.get(), analyticsProvider.get(), sessionProvider.get(), configProvider.get(), dataSourceProvider.get());
  }
}
