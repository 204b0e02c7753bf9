/*
 * Supplies a BasePresenter by resolving an AppNavigator, an AnalyticsTrackerBase, an
 * AuthenticatorStateReader and an AuthenticatorStateWriter and passing them, in that order, to
 * AuthenticatorModule2.provideFinishFlowHandler. The constructor and create only store the module
 * and the four providers, so nothing is resolved until get() runs. get() then delegates to the
 * static provideAuthPresenter, which can also be called directly with values that are already
 * resolved.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import authenticator.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class AuthPresenterFactory implements Factory<BasePresenter<?>> {
  public final AuthenticatorModule2 module;

  public final Provider<AppNavigator> session;

  public final Provider<AnalyticsTrackerBase> validator;

  public final Provider<AuthenticatorStateReader> phoneNumberUseCase;

  public final Provider<AuthenticatorStateWriter> verifyUseCase;

  public AuthPresenterFactory(AuthenticatorModule2 module, Provider<AppNavigator> session,
      Provider<AnalyticsTrackerBase> validator,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase) {
    this.module = module;
    this.session = session;
    this.validator = validator;
    this.phoneNumberUseCase = phoneNumberUseCase;
    this.verifyUseCase = verifyUseCase;
  }

  public static AuthPresenterFactory create(AuthenticatorModule2 module,
      Provider<AppNavigator> session, Provider<AnalyticsTrackerBase> validator,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase) {
    return new AuthPresenterFactory(module, session, validator, phoneNumberUseCase, verifyUseCase);
  }

  public static BasePresenter<?> provideAuthPresenter(AuthenticatorModule2 instance,
      AppNavigator session, AnalyticsTrackerBase validator,
      AuthenticatorStateReader phoneNumberUseCase, AuthenticatorStateWriter verifyUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if provideFinishFlowHandler returns
    // null, so callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFinishFlowHandler(session, validator, phoneNumberUseCase, verifyUseCase));
  }

  @Override
  public BasePresenter<?> get() {
    // Each call reads all four providers again, left to right, so whether the presenter shares
    // instances with earlier calls depends on those providers.
    return provideAuthPresenter(module, session.get(), validator.get(), phoneNumberUseCase.get(), verifyUseCase.get());
  }
}
