/*
 * Produces the add-credit-code ViewModel from a ClaimCreditSource, a SchedulersProvider, a
 * WalletNavigator and an analytics tracker, which are passed to
 * AddCreditCodeModule.provideAddCreditCodeViewModel. get() pulls all four dependencies on every
 * call and keeps no result, so whether a ViewModel is reused depends only on the module. The
 * result is typed only as ViewModel.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import credit.ClaimCreditSource;

import app.payment.credit.WalletNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.threading.SchedulersProvider;

public final class CreditViewModelFactory implements Factory<ViewModel> {
  public final AddCreditCodeModule module;

  public final Provider<ClaimCreditSource> claimCreditSourceProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<WalletNavigator> walletNavigatorProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  /**
   * Stores the providers as given, without a null check. A null provider only fails when get()
   * dereferences it.
   */
  public CreditViewModelFactory(AddCreditCodeModule module,
      Provider<ClaimCreditSource> claimCreditSourceProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<WalletNavigator> walletNavigatorProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    this.module = module;
    this.claimCreditSourceProvider = claimCreditSourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.walletNavigatorProvider = walletNavigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CreditViewModelFactory create(AddCreditCodeModule module,
      Provider<ClaimCreditSource> claimCreditSourceProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<WalletNavigator> walletNavigatorProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    return new CreditViewModelFactory(module, claimCreditSourceProvider, schedulersProvider, walletNavigatorProvider, analyticsTrackerProvider);
  }

  public static ViewModel provideAddCreditCodeViewModel(AddCreditCodeModule module,
      ClaimCreditSource claimCreditSource, SchedulersProvider schedulersProvider,
      WalletNavigator walletNavigator, AnalyticsTrackerBase analyticsTracker) {
    // Argument order follows the module method. checkNotNullFromProvides throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAddCreditCodeViewModel(claimCreditSource, schedulersProvider, walletNavigator, analyticsTracker));
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the claim-credit source is read first and the
    // analytics tracker last, on every call.
    return provideAddCreditCodeViewModel(module, claimCreditSourceProvider.get(), schedulersProvider.get(), walletNavigatorProvider.get(), analyticsTrackerProvider.get());
  }
}
