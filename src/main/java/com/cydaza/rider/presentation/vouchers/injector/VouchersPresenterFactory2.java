/*
 * A Dagger factory whose bound type is BasePresenter<?>. It holds ten providers, resolves every
 * one of them on each get() and passes the values to
 * VouchersPresentationModule.provideDiscountsViewModel through the static proxyProvide. A null
 * module result is rejected with NullPointerException. create() and the constructor are
 * equivalent, and proxyProvide lets a caller pass ready values.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import analytics3.AnalyticsTrackerBase;
import app.discount.VouchersNavigator;
import app.discounts.GetDiscountsUseCase;
import app.loyalty2.AlliesNavigationSource;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateWriter;
import navigation.di.Navigator;
import presentation.base2.BasePresenter;
import app.reachability.Reachability;
import viewstate.StateReader;

/**
 * Match each provider to its argument by type and position, not by its name. In order they are
 * VouchersNavigator, StateReader, ViewStateWriter, ViewStateReader, AnalyticsTrackerBase,
 * Reachability, GetDiscountsUseCase, AlliesNavigationSource, Navigator and SchedulersProvider.
 */
public final class VouchersPresenterFactory2 implements dagger.internal.Factory<BasePresenter<?>> {
  public final VouchersPresentationModule component;

  public final dagger.internal.Provider<VouchersNavigator> voucherSource;

  public final dagger.internal.Provider<StateReader> discountSource;

  public final dagger.internal.Provider<ViewStateWriter> sessionSource;

  public final dagger.internal.Provider<ViewStateReader> priceSource;

  public final dagger.internal.Provider<AnalyticsTrackerBase> preferencesSource;

  public final dagger.internal.Provider<Reachability> analyticsSource;

  public final dagger.internal.Provider<GetDiscountsUseCase> interactorSource;

  public final dagger.internal.Provider<AlliesNavigationSource> configSource;

  public final dagger.internal.Provider<Navigator> repositorySource;

  public final dagger.internal.Provider<SchedulersProvider> clockSource;

  /**
   * All ten provider types differ, so the compiler rejects a swap of any two arguments here or in
   * create().
   */
  public VouchersPresenterFactory2(VouchersPresentationModule component,
      dagger.internal.Provider<VouchersNavigator> voucherSource, dagger.internal.Provider<StateReader> discountSource,
      dagger.internal.Provider<ViewStateWriter> sessionSource, dagger.internal.Provider<ViewStateReader> priceSource,
      dagger.internal.Provider<AnalyticsTrackerBase> preferencesSource,
      dagger.internal.Provider<Reachability> analyticsSource,
      dagger.internal.Provider<GetDiscountsUseCase> interactorSource,
      dagger.internal.Provider<AlliesNavigationSource> configSource,
      dagger.internal.Provider<Navigator> repositorySource, dagger.internal.Provider<SchedulersProvider> clockSource) {
    this.component = component;
    this.voucherSource = voucherSource;
    this.discountSource = discountSource;
    this.sessionSource = sessionSource;
    this.priceSource = priceSource;
    this.preferencesSource = preferencesSource;
    this.analyticsSource = analyticsSource;
    this.interactorSource = interactorSource;
    this.configSource = configSource;
    this.repositorySource = repositorySource;
    this.clockSource = clockSource;
  }

  @Override
  public BasePresenter<?> get() {
    // All ten providers are resolved left to right on every get(), so each presenter receives the
    // values current at that call; if one provider throws, the module is never reached.
    return proxyProvide(component, voucherSource.get(), discountSource.get(), sessionSource.get(), priceSource.get(), preferencesSource.get(), analyticsSource.get(), interactorSource.get(), configSource.get(), repositorySource.get(), clockSource.get());
  }

  public static VouchersPresenterFactory2 create(VouchersPresentationModule component,
      dagger.internal.Provider<VouchersNavigator> voucherSource, dagger.internal.Provider<StateReader> discountSource,
      dagger.internal.Provider<ViewStateWriter> sessionSource, dagger.internal.Provider<ViewStateReader> priceSource,
      dagger.internal.Provider<AnalyticsTrackerBase> preferencesSource,
      dagger.internal.Provider<Reachability> analyticsSource,
      dagger.internal.Provider<GetDiscountsUseCase> interactorSource,
      dagger.internal.Provider<AlliesNavigationSource> configSource,
      dagger.internal.Provider<Navigator> repositorySource, dagger.internal.Provider<SchedulersProvider> clockSource) {
    return new VouchersPresenterFactory2(component, voucherSource, discountSource, sessionSource, priceSource, preferencesSource, analyticsSource, interactorSource, configSource, repositorySource, clockSource);
  }

  /**
   * The ten values go to provideDiscountsViewModel in the same order as its parameters; no value
   * is changed or held on the way.
   */
  public static BasePresenter<?> proxyProvide(VouchersPresentationModule component,
      VouchersNavigator voucherSource, StateReader discountSource,
      ViewStateWriter sessionSource, ViewStateReader priceSource,
      AnalyticsTrackerBase preferencesSource, Reachability analyticsSource,
      GetDiscountsUseCase interactorSource, AlliesNavigationSource configSource,
      Navigator repositorySource, SchedulersProvider clockSource) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never yields a null presenter.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideDiscountsViewModel(voucherSource, discountSource, sessionSource, priceSource, preferencesSource, analyticsSource, interactorSource, configSource, repositorySource, clockSource));
  }
}
