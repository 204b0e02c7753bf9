package com.cydaza.rider.presentation.authenticator.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.MobileDataProvider;
import app.authentication.MobileDataSingleProvider;
import app.authentication.StateSource;
import app.authentication.StepExecutor;
import authenticator.ExternalNavigator;
import authenticator.LoginView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import phonecode.OtpHandshakeUseCase;
import phonehint.GetPhoneNumberFromHint;
import phonehint.GetPhoneNumberHint;
import resources.ResourceProvider;
import settings.GetRemoteSettingsUseCase;
import app.threading.SchedulersProvider;
import validation.PhoneValidator;
import app.viewstate.ViewStateSource;

/**
 * Supplies a ViewModel through providePhoneNumberViewModel from seventeen dependencies. Its
 * provider list is identical to SignUpViewModelFactory's; only the module method called differs.
 */
public final class SmsVerificationViewModelFactory implements Factory<ViewModel> {
  public final AuthenticatorModule2 module;

  public final Provider<AuthenticatorStateReader> phoneNumberUseCase;

  public final Provider<AuthenticatorStateWriter> verifyUseCase;

  public final Provider<MobileDataProvider> resendUseCase;

  public final Provider<StepExecutor> loginUseCase;

  public final Provider<PhoneValidator> navigator;

  public final Provider<AnalyticsTrackerBase> validator;

  public final Provider<ResourceProvider> dispatcher;

  public final Provider<ExternalNavigator> sessionStore;

  public final Provider<MobileDataSingleProvider> timerUseCase;

  public final Provider<StateSource> analyticsUseCase;

  public final Provider<GetRemoteSettingsUseCase> locationProvider;

  public final Provider<GetPhoneNumberHint> stringProvider;

  /**
   * The type arguments are fixed at Object and String, so a provider with any other
   * parameterization will not compile here.
   */
  public final Provider<GetPhoneNumberFromHint<Object, String>> errorFormatter;

  public final Provider<OtpHandshakeUseCase> smsCodeProvider;

  public final Provider<LoginView> profileStore;

  public final Provider<ViewStateSource> clock;

  public final Provider<SchedulersProvider> configProvider;

  /**
   * The constructor only stores the providers. A null provider is not detected until get() calls
   * it.
   */
  public SmsVerificationViewModelFactory(AuthenticatorModule2 module,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase,
      Provider<MobileDataProvider> resendUseCase, Provider<StepExecutor> loginUseCase,
      Provider<PhoneValidator> navigator, Provider<AnalyticsTrackerBase> validator,
      Provider<ResourceProvider> dispatcher, Provider<ExternalNavigator> sessionStore,
      Provider<MobileDataSingleProvider> timerUseCase, Provider<StateSource> analyticsUseCase,
      Provider<GetRemoteSettingsUseCase> locationProvider, Provider<GetPhoneNumberHint> stringProvider,
      Provider<GetPhoneNumberFromHint<Object, String>> errorFormatter,
      Provider<OtpHandshakeUseCase> smsCodeProvider, Provider<LoginView> profileStore,
      Provider<ViewStateSource> clock, Provider<SchedulersProvider> configProvider) {
    this.module = module;
    this.phoneNumberUseCase = phoneNumberUseCase;
    this.verifyUseCase = verifyUseCase;
    this.resendUseCase = resendUseCase;
    this.loginUseCase = loginUseCase;
    this.navigator = navigator;
    this.validator = validator;
    this.dispatcher = dispatcher;
    this.sessionStore = sessionStore;
    this.timerUseCase = timerUseCase;
    this.analyticsUseCase = analyticsUseCase;
    this.locationProvider = locationProvider;
    this.stringProvider = stringProvider;
    this.errorFormatter = errorFormatter;
    this.smsCodeProvider = smsCodeProvider;
    this.profileStore = profileStore;
    this.clock = clock;
    this.configProvider = configProvider;
  }

  public static SmsVerificationViewModelFactory create(AuthenticatorModule2 module,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase,
      Provider<MobileDataProvider> resendUseCase, Provider<StepExecutor> loginUseCase,
      Provider<PhoneValidator> navigator, Provider<AnalyticsTrackerBase> validator,
      Provider<ResourceProvider> dispatcher, Provider<ExternalNavigator> sessionStore,
      Provider<MobileDataSingleProvider> timerUseCase, Provider<StateSource> analyticsUseCase,
      Provider<GetRemoteSettingsUseCase> locationProvider, Provider<GetPhoneNumberHint> stringProvider,
      Provider<GetPhoneNumberFromHint<Object, String>> errorFormatter,
      Provider<OtpHandshakeUseCase> smsCodeProvider, Provider<LoginView> profileStore,
      Provider<ViewStateSource> clock, Provider<SchedulersProvider> configProvider) {
    return new SmsVerificationViewModelFactory(module, phoneNumberUseCase, verifyUseCase, resendUseCase, loginUseCase, navigator, validator, dispatcher, sessionStore, timerUseCase, analyticsUseCase, locationProvider, stringProvider, errorFormatter, smsCodeProvider, profileStore, clock, configProvider);
  }

  /**
   * Arguments reach providePhoneNumberViewModel by position. All seventeen types are distinct, so
   * a swap is a compile error. A null ViewModel throws NullPointerException.
   */
  public static ViewModel provideViewModel(AuthenticatorModule2 instance,
      AuthenticatorStateReader phoneNumberUseCase, AuthenticatorStateWriter verifyUseCase,
      MobileDataProvider resendUseCase, StepExecutor loginUseCase,
      PhoneValidator navigator, AnalyticsTrackerBase validator,
      ResourceProvider dispatcher, ExternalNavigator sessionStore, MobileDataSingleProvider timerUseCase,
      StateSource analyticsUseCase, GetRemoteSettingsUseCase locationProvider,
      GetPhoneNumberHint stringProvider, GetPhoneNumberFromHint<Object, String> errorFormatter,
      OtpHandshakeUseCase smsCodeProvider, LoginView profileStore, ViewStateSource clock, SchedulersProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberViewModel(phoneNumberUseCase, verifyUseCase, resendUseCase, loginUseCase, navigator, validator, dispatcher, sessionStore, timerUseCase, analyticsUseCase,locationProvider,stringProvider,errorFormatter,smsCodeProvider,profileStore,clock,configProvider));
  }

  @Override
  public ViewModel get() {
    // Seventeen providers resolve left to right before the module runs. If the tenth
    // (analyticsUseCase) throws, the other seven are never asked.
    return provideViewModel(module, phoneNumberUseCase.get(), verifyUseCase.get(), resendUseCase.get(), loginUseCase.get(), navigator.get(), validator.get(), dispatcher.get(), sessionStore.get(), timerUseCase.get(), analyticsUseCase.get(), locationProvider.get(), stringProvider.get(), errorFormatter.get(), smsCodeProvider.get(), profileStore.get(), clock.get(), configProvider.get());
  }
}
