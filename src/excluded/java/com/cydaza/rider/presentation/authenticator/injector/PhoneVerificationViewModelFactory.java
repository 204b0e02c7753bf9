/*
 * Builds an androidx ViewModel by passing sixteen resolved dependencies to
 * AuthenticatorModule2.provideResendCodeViewModel. They cover authenticator state access through
 * an AuthenticatorStateReader and an AuthenticatorStateWriter, plus a StepExecutor and a
 * CountdownSource. They also include phone-code use cases such as SendCodeUseCase,
 * SubscribeToPhoneCodes and CodeValidator, and UI support such as ResourceProvider,
 * SchedulersProvider and ViewStateSource. The constructor and create only store the module and the
 * sixteen providers. get() resolves every provider and hands the values to the static
 * provideViewModel, which forwards them in the same order and rejects a null result.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.CountdownSource;
import app.authentication.StepExecutor;
import authenticator.ExternalNavigator;
import authenticator.LoginView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import phonecode.CanOpenProviderAppUseCase;
import phonecode.CodeValidator;
import phonecode.PhoneCodeRequestFactory;
import phonecode.SendCodeUseCase;
import phonecode.ShouldShowPhoneCodePrompt;
import phonecode.SubscribeToPhoneCodes;
import resources.ResourceProvider;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateSource;

public final class PhoneVerificationViewModelFactory implements Factory<ViewModel> {
  /**
   * The module is stored as an object, not a Provider, so every get() calls
   * provideResendCodeViewModel on the same AuthenticatorModule2 instance.
   */
  public final AuthenticatorModule2 module;

  /**
   * AuthenticatorStateReader and AuthenticatorStateWriter are the types that SessionUseCaseFactory
   * and SecondaryUseCaseFactory build from an AuthStateResource, and the presenter factories in
   * this package take the same pair.
   */
  public final Provider<AuthenticatorStateReader> phoneNumberUseCase;

  public final Provider<AuthenticatorStateWriter> verifyUseCase;

  public final Provider<StepExecutor> loginUseCase;

  public final Provider<ExternalNavigator> sessionStore;

  public final Provider<AnalyticsTrackerBase> validator;

  public final Provider<CountdownSource> resendCodeUseCase;

  /**
   * Field names do not track the types they hold: clock supplies a ViewStateSource, errorMapper a
   * PhoneCodeRequestFactory and dispatcher a ResourceProvider. Read each field by its Provider
   * type when editing the argument lists.
   */
  public final Provider<ViewStateSource> clock;

  public final Provider<CanOpenProviderAppUseCase> countryProvider;

  public final Provider<PhoneCodeRequestFactory> errorMapper;

  /**
   * Supplies the SchedulersProvider from app.threading, the same type that SecondaryUseCaseFactory
   * and AuthFlowStateFactory take.
   */
  public final Provider<SchedulersProvider> configProvider;

  public final Provider<SubscribeToPhoneCodes> trackingManager;

  public final Provider<ShouldShowPhoneCodePrompt> routerProvider;

  public final Provider<SendCodeUseCase> resourcesProvider;

  public final Provider<LoginView> profileStore;

  public final Provider<ResourceProvider> dispatcher;

  public final Provider<CodeValidator> eventBus;

  public PhoneVerificationViewModelFactory(AuthenticatorModule2 module,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase, Provider<StepExecutor> loginUseCase,
      Provider<ExternalNavigator> sessionStore,
      Provider<AnalyticsTrackerBase> validator,
      Provider<CountdownSource> resendCodeUseCase,
      Provider<ViewStateSource> clock,
      Provider<CanOpenProviderAppUseCase> countryProvider,
      Provider<PhoneCodeRequestFactory> errorMapper,
      Provider<SchedulersProvider> configProvider,
      Provider<SubscribeToPhoneCodes> trackingManager,
      Provider<ShouldShowPhoneCodePrompt> routerProvider,
      Provider<SendCodeUseCase> resourcesProvider, Provider<LoginView> profileStore,
      Provider<ResourceProvider> dispatcher, Provider<CodeValidator> eventBus) {
    this.module = module;
    this.phoneNumberUseCase = phoneNumberUseCase;
    this.verifyUseCase = verifyUseCase;
    this.loginUseCase = loginUseCase;
    this.sessionStore = sessionStore;
    this.validator = validator;
    this.resendCodeUseCase = resendCodeUseCase;
    this.clock = clock;
    this.countryProvider = countryProvider;
    this.errorMapper = errorMapper;
    this.configProvider = configProvider;
    this.trackingManager = trackingManager;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
    this.profileStore = profileStore;
    this.dispatcher = dispatcher;
    this.eventBus = eventBus;
  }

  public static PhoneVerificationViewModelFactory create(AuthenticatorModule2 module,
      Provider<AuthenticatorStateReader> phoneNumberUseCase,
      Provider<AuthenticatorStateWriter> verifyUseCase, Provider<StepExecutor> loginUseCase,
      Provider<ExternalNavigator> sessionStore,
      Provider<AnalyticsTrackerBase> validator,
      Provider<CountdownSource> resendCodeUseCase,
      Provider<ViewStateSource> clock,
      Provider<CanOpenProviderAppUseCase> countryProvider,
      Provider<PhoneCodeRequestFactory> errorMapper,
      Provider<SchedulersProvider> configProvider,
      Provider<SubscribeToPhoneCodes> trackingManager,
      Provider<ShouldShowPhoneCodePrompt> routerProvider,
      Provider<SendCodeUseCase> resourcesProvider, Provider<LoginView> profileStore,
      Provider<ResourceProvider> dispatcher, Provider<CodeValidator> eventBus) {
    // Only wraps the providers and calls none of them, so a binding that fails at runtime surfaces
    // on the first get(), not here.
    return new PhoneVerificationViewModelFactory(module, phoneNumberUseCase, verifyUseCase, loginUseCase, sessionStore, validator, resendCodeUseCase, clock, countryProvider, errorMapper, configProvider, trackingManager, routerProvider, resourcesProvider, profileStore, dispatcher, eventBus);
  }

  public static ViewModel provideViewModel(AuthenticatorModule2 instance,
      AuthenticatorStateReader phoneNumberUseCase, AuthenticatorStateWriter verifyUseCase,
      StepExecutor loginUseCase, ExternalNavigator sessionStore,
      AnalyticsTrackerBase validator, CountdownSource resendCodeUseCase,
      ViewStateSource clock,
      CanOpenProviderAppUseCase countryProvider, PhoneCodeRequestFactory errorMapper,
      SchedulersProvider configProvider, SubscribeToPhoneCodes trackingManager,
      ShouldShowPhoneCodePrompt routerProvider, SendCodeUseCase resourcesProvider,
      LoginView profileStore, ResourceProvider dispatcher, CodeValidator eventBus) {
    // Forwards all sixteen values unchanged and in parameter order, and checkNotNullFromProvides
    // turns a null view model into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResendCodeViewModel(phoneNumberUseCase, verifyUseCase, loginUseCase, sessionStore, validator, resendCodeUseCase, clock, countryProvider, errorMapper, configProvider, trackingManager, routerProvider, resourcesProvider, profileStore, dispatcher, eventBus));
  }

  @Override
  public ViewModel get() {
    // Every call asks all sixteen providers again, left to right, so a throwing provider aborts
    // before provideResendCodeViewModel runs, and whether instances are shared across calls is up
    // to the providers.
    return provideViewModel(module, phoneNumberUseCase.get(), verifyUseCase.get(), loginUseCase.get(), sessionStore.get(), validator.get(), resendCodeUseCase.get(), clock.get(), countryProvider.get(), errorMapper.get(), configProvider.get(), trackingManager.get(), routerProvider.get(), resourcesProvider.get(), profileStore.get(), dispatcher.get(), eventBus.get());
  }
}
