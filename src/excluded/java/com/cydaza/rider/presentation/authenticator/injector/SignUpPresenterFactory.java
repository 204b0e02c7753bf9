/*
 * Supplies a BasePresenter by resolving eight dependencies and passing them to
 * AuthenticatorModule2.provideSendRecoveryEmailHandler. Besides the authenticator state reader and
 * writer and a StepExecutor, it takes a StateSink, a PhoneNumberValidator, an ExternalNavigator
 * and two analytics types, tracking.Analytics and AnalyticsTrackerBase. The constructor and create
 * keep only the module and the providers. get() resolves them and delegates to the static
 * provideSignUpPresenter, which forwards the values in the same order and rejects a null result.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.StateSink;
import app.authentication.StepExecutor;
import authenticator.ExternalNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import tracking.Analytics;
import validation.PhoneNumberValidator;

public final class SignUpPresenterFactory implements Factory<BasePresenter<?>> {
  public final AuthenticatorModule2 module;

  public final Provider<AuthenticatorStateReader> phoneNumberUseCase;

  public final Provider<AuthenticatorStateWriter> verifyUseCase;

  public final Provider<StepExecutor> loginUseCase;

  public final Provider<StateSink> validationUseCase;

  /**
   * Two analytics providers are kept: this one for tracking.Analytics and validator for
   * AnalyticsTrackerBase. Analytics is passed sixth and AnalyticsTrackerBase seventh.
   */
  public final Provider<Analytics> analytics;

  /**
   * Supplies a PhoneNumberValidator, a different type from both the validation.PhoneValidator that
   * the view model factories take and the TextValidator that NavigatorFactory builds.
   */
  public final Provider<PhoneNumberValidator> navigator;

  public final Provider<AnalyticsTrackerBase> validator;

  public final Provider<ExternalNavigator> sessionStore;

  public SignUpPresenterFactory(AuthenticatorModule2 module,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase,
      Provider<StepExecutor> loginUseCase,
      Provider<StateSink> validationUseCase,
      Provider<Analytics> analytics,
      Provider<PhoneNumberValidator> navigator,
      Provider<AnalyticsTrackerBase> validator,
      Provider<ExternalNavigator> sessionStore) {
    this.module = module;
    this.phoneNumberUseCase = phoneNumberUseCase;
    this.verifyUseCase = verifyUseCase;
    this.loginUseCase = loginUseCase;
    this.validationUseCase = validationUseCase;
    this.analytics = analytics;
    this.navigator = navigator;
    this.validator = validator;
    this.sessionStore = sessionStore;
  }

  public static SignUpPresenterFactory create(AuthenticatorModule2 module,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase,
      Provider<StepExecutor> loginUseCase,
      Provider<StateSink> validationUseCase,
      Provider<Analytics> analytics,
      Provider<PhoneNumberValidator> navigator,
      Provider<AnalyticsTrackerBase> validator,
      Provider<ExternalNavigator> sessionStore) {
    return new SignUpPresenterFactory(module, phoneNumberUseCase, verifyUseCase, loginUseCase, validationUseCase, analytics, navigator, validator, sessionStore);
  }

  public static BasePresenter<?> provideSignUpPresenter(AuthenticatorModule2 instance,
      AuthenticatorStateReader phoneNumberUseCase,
      AuthenticatorStateWriter verifyUseCase,
      StepExecutor loginUseCase,
      StateSink validationUseCase,
      Analytics analytics,
      PhoneNumberValidator navigator,
      AnalyticsTrackerBase validator, ExternalNavigator sessionStore) {
    // A null handler from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSendRecoveryEmailHandler(
            phoneNumberUseCase,
            verifyUseCase,
            loginUseCase,
            validationUseCase,
            analytics,
            navigator,
            validator, sessionStore));
  }

  @Override
  public BasePresenter<?> get() {
    // Providers are read in parameter order on every call, so a provider that throws stops
    // construction before the module method is called.
    return provideSignUpPresenter(module, phoneNumberUseCase.get(),
        verifyUseCase.get(),
        loginUseCase.get(),
        validationUseCase.get(),
        analytics.get(),
        navigator.get(),
        validator.get(),
        sessionStore.get()
    );
  }
}
