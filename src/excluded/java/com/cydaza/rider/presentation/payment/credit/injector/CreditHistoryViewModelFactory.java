/*
 * Supplies the credit history ViewModel. It keeps one CreditHistoryModule and ten dependency
 * providers, and on each get() it pulls one value from every provider and passes them all to the
 * module's provideCreditHistoryViewModel. The static create() takes the same arguments as the
 * constructor, and the static provide method lets a caller that already holds the ten values skip
 * the providers. Nothing is cached, so every get() reaches into all ten providers and calls the
 * module again. A null from the module fails Dagger's null check instead of reaching the caller.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import credit.CreditHistorySource;
import credit.CreditStatusSource;

import app.credit2.CreditOnboardingUseCase;

import app.payment.credit.CreditNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import onboarding.OnboardingFlags;

import profile.ProfileSource;

import scheduling.TickerScheduler;

import app.threading.SchedulersProvider;

import webauth.GetWebAuthorizationCookies;

/**
 * Because it is a Factory<ViewModel>, it can be handed out wherever a provider of ViewModel is
 * expected, and callers see only the ViewModel type, not the concrete class the module returns.
 */
public final class CreditHistoryViewModelFactory implements Factory<ViewModel> {
  /**
   * The module that builds the result. The same instance is reused on every get().
   */
  public final CreditHistoryModule module;

  public final Provider<CreditNavigator> creditNavigatorProvider;

  public final Provider<CreditHistorySource> creditHistorySourceProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<ProfileSource> profileSourceProvider;

  public final Provider<CreditStatusSource> creditStatusSourceProvider;

  public final Provider<TickerScheduler> tickerSchedulerProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<CreditOnboardingUseCase> creditOnboardingUseCaseProvider;

  public final Provider<OnboardingFlags> onboardingFlagsProvider;

  public final Provider<GetWebAuthorizationCookies> webAuthorizationCookiesProvider;

  /**
   * Stores each argument as given, without a null check. A null provider only fails later, when
   * get() dereferences it.
   */
  public CreditHistoryViewModelFactory(CreditHistoryModule module,
      Provider<CreditNavigator> creditNavigatorProvider,
      Provider<CreditHistorySource> creditHistorySourceProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ProfileSource> profileSourceProvider,
      Provider<CreditStatusSource> creditStatusSourceProvider,
      Provider<TickerScheduler> tickerSchedulerProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<CreditOnboardingUseCase> creditOnboardingUseCaseProvider,
      Provider<OnboardingFlags> onboardingFlagsProvider,
      Provider<GetWebAuthorizationCookies> webAuthorizationCookiesProvider) {
    this.module = module;
    this.creditNavigatorProvider = creditNavigatorProvider;
    this.creditHistorySourceProvider = creditHistorySourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.profileSourceProvider = profileSourceProvider;
    this.creditStatusSourceProvider = creditStatusSourceProvider;
    this.tickerSchedulerProvider = tickerSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.creditOnboardingUseCaseProvider = creditOnboardingUseCaseProvider;
    this.onboardingFlagsProvider = onboardingFlagsProvider;
    this.webAuthorizationCookiesProvider = webAuthorizationCookiesProvider;
  }

  public static CreditHistoryViewModelFactory create(CreditHistoryModule module,
      Provider<CreditNavigator> creditNavigatorProvider,
      Provider<CreditHistorySource> creditHistorySourceProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ProfileSource> profileSourceProvider,
      Provider<CreditStatusSource> creditStatusSourceProvider,
      Provider<TickerScheduler> tickerSchedulerProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<CreditOnboardingUseCase> creditOnboardingUseCaseProvider,
      Provider<OnboardingFlags> onboardingFlagsProvider,
      Provider<GetWebAuthorizationCookies> webAuthorizationCookiesProvider) {
    // Passes the arguments to the constructor unchanged and in the same order.
    return new CreditHistoryViewModelFactory(module, creditNavigatorProvider, creditHistorySourceProvider, schedulersProvider, profileSourceProvider, creditStatusSourceProvider, tickerSchedulerProvider, analyticsTrackerProvider, creditOnboardingUseCaseProvider, onboardingFlagsProvider, webAuthorizationCookiesProvider);
  }

  public static ViewModel provideCreditHistoryViewModel(CreditHistoryModule module,
      CreditNavigator creditNavigator, CreditHistorySource creditHistorySource,
      SchedulersProvider schedulersProvider, ProfileSource profileSource,
      CreditStatusSource creditStatusSource, TickerScheduler tickerScheduler,
      AnalyticsTrackerBase analyticsTracker, CreditOnboardingUseCase creditOnboardingUseCase,
      OnboardingFlags onboardingFlags, GetWebAuthorizationCookies webAuthorizationCookies) {
    // The argument order must match the module method's parameter order. If you change the module
    // signature, change this call and get() together. checkNotNullFromProvides throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCreditHistoryViewModel(creditNavigator, creditHistorySource, schedulersProvider, profileSource, creditStatusSource, tickerScheduler, analyticsTracker, creditOnboardingUseCase, onboardingFlags, webAuthorizationCookies));
  }

  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the ten providers are called in parameter
    // order. Any provider that builds its value on demand does so here, on every call.
    return provideCreditHistoryViewModel(module, creditNavigatorProvider.get(), creditHistorySourceProvider.get(), schedulersProvider.get(), profileSourceProvider.get(), creditStatusSourceProvider.get(), tickerSchedulerProvider.get(), analyticsTrackerProvider.get(), creditOnboardingUseCaseProvider.get(), onboardingFlagsProvider.get(), webAuthorizationCookiesProvider.get());
  }
}
