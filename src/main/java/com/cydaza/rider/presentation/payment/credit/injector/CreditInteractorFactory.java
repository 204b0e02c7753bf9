/*
 * Produces a CreditHistorySource from four inputs: a credit status source, a TalmeLix source, the
 * environment and the web authorization cookies. get() reads each provider once, in that order,
 * and passes the values to CreditHistoryModule.provideGetRequestForCreditHistoryUseCase. The
 * static create() and static provide method give wiring code the same path with or without
 * providers. No result is cached, and a null result fails Dagger's null check.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import credit.CreditHistorySource;
import credit.CreditStatusSource;

import environment.Environment2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.loyalty2.TalmeLixSource;

import webauth.GetWebAuthorizationCookies;

public final class CreditInteractorFactory implements Factory<CreditHistorySource> {
  public final CreditHistoryModule module;

  public final Provider<CreditStatusSource> creditStatusSourceProvider;

  public final Provider<TalmeLixSource> talmeLixSourceProvider;

  public final Provider<Environment2> environmentProvider;

  public final Provider<GetWebAuthorizationCookies> webAuthorizationCookiesProvider;

  /**
   * Stores the providers without checking them. A null provider fails only when get() runs.
   */
  public CreditInteractorFactory(CreditHistoryModule module,
      Provider<CreditStatusSource> creditStatusSourceProvider,
      Provider<TalmeLixSource> talmeLixSourceProvider,
      Provider<Environment2> environmentProvider,
      Provider<GetWebAuthorizationCookies> webAuthorizationCookiesProvider) {
    this.module = module;
    this.creditStatusSourceProvider = creditStatusSourceProvider;
    this.talmeLixSourceProvider = talmeLixSourceProvider;
    this.environmentProvider = environmentProvider;
    this.webAuthorizationCookiesProvider = webAuthorizationCookiesProvider;
  }

  public static CreditInteractorFactory create(CreditHistoryModule module,
      Provider<CreditStatusSource> creditStatusSourceProvider,
      Provider<TalmeLixSource> talmeLixSourceProvider,
      Provider<Environment2> environmentProvider,
      Provider<GetWebAuthorizationCookies> webAuthorizationCookiesProvider) {
    return new CreditInteractorFactory(module, creditStatusSourceProvider, talmeLixSourceProvider, environmentProvider, webAuthorizationCookiesProvider);
  }

  public static CreditHistorySource provideGetRequestForCreditHistoryUseCase(
      CreditHistoryModule module, CreditStatusSource creditStatusSource,
      TalmeLixSource talmeLixSource, Environment2 environment,
      GetWebAuthorizationCookies webAuthorizationCookies) {
    // Arguments go in the module method's own parameter order, so keep this call and get() in step
    // when that signature changes.
    return Preconditions.checkNotNullFromProvides(module.provideGetRequestForCreditHistoryUseCase(creditStatusSource, talmeLixSource, environment, webAuthorizationCookies));
  }

  @Override
  public CreditHistorySource get() {
    // Each call triggers all four providers, so any provider that builds its value on demand does
    // so on every call.
    return provideGetRequestForCreditHistoryUseCase(module, creditStatusSourceProvider.get(), talmeLixSourceProvider.get(), environmentProvider.get(), webAuthorizationCookiesProvider.get());
  }
}
