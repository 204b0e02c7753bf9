/*
 * Assembles the presenter that the component keys to VerifySmsCodeFragment. get() draws a
 * navigator, an SMS-code subscriber, the phone-number use case, a PhoneNumberValidator, the
 * analytics tracker and a SchedulersProvider from its nd0.f fields. It passes them to
 * PresenterModule.provideVerifyPresenter through the static provideSmsViewModel. create only
 * forwards to the constructor, which the component calls while it wires its fields, and each get()
 * repeats every field lookup, so nothing is held here between screens.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import app.threading.SchedulersProvider;
import phoneverification.PhoneVerificationNavigator;
import validation.PhoneNumberValidator;
import verification.VerifyPhoneNumberUseCase;
import sms.SubscribeToSMSCodes;
import analytics3.AnalyticsTrackerBase;
import presentation.base2.BasePresenter;

public final class CydazaPhoneValidatorSmsViewModelFactory implements nd0.c_2<BasePresenter<?>>
{
    public final nd0.f<AnalyticsTrackerBase> analyticsProvider;
    public final nd0.f<SubscribeToSMSCodes> smsListenerProvider;
    /**
     * Despite its name this field yields the SchedulersProvider; the component fills it with the
     * same nd0.f instance it hands to the use case factory.
     */
    public final nd0.f<SchedulersProvider> preferencesProvider;
    public final nd0.f<VerifyPhoneNumberUseCase> useCaseProvider;
    public final PresenterModule module;
    public final nd0.f<PhoneVerificationNavigator> viewProvider;
    public final nd0.f<PhoneNumberValidator> phoneValidatorProvider;
    
    public CydazaPhoneValidatorSmsViewModelFactory(final PresenterModule module, final nd0.f<PhoneVerificationNavigator> viewProvider, final nd0.f<SubscribeToSMSCodes> smsListenerProvider, final nd0.f<VerifyPhoneNumberUseCase> useCaseProvider, final nd0.f<PhoneNumberValidator> phoneValidatorProvider, final nd0.f<AnalyticsTrackerBase> analyticsProvider, final nd0.f<SchedulersProvider> preferencesProvider) {
        super();
        this.module = module;
        this.viewProvider = viewProvider;
        this.smsListenerProvider = smsListenerProvider;
        this.useCaseProvider = useCaseProvider;
        this.phoneValidatorProvider = phoneValidatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }
    
    public static CydazaPhoneValidatorSmsViewModelFactory create(final PresenterModule presenterModule, final nd0.f<PhoneVerificationNavigator> viewProvider, final nd0.f<SubscribeToSMSCodes> smsListenerProvider, final nd0.f<VerifyPhoneNumberUseCase> useCaseProvider, final nd0.f<PhoneNumberValidator> phoneValidatorProvider, final nd0.f<AnalyticsTrackerBase> analyticsProvider, final nd0.f<SchedulersProvider> preferencesProvider) {
        return new CydazaPhoneValidatorSmsViewModelFactory(presenterModule, viewProvider, smsListenerProvider, useCaseProvider, phoneValidatorProvider, analyticsProvider, preferencesProvider);
    }
    
    /**
     * Argument order follows provideVerifyPresenter's signature; the module's result passes
     * through nd0.e_2.e before it is returned.
     */
    public static BasePresenter<?> provideSmsViewModel(final PresenterModule presenterModule, final PhoneVerificationNavigator phoneVerificationNavigator, final SubscribeToSMSCodes subscribeToSMSCodes, final VerifyPhoneNumberUseCase verifyPhoneNumberUseCase, final PhoneNumberValidator phoneNumberValidator, final AnalyticsTrackerBase analyticsTrackerBase, final SchedulersProvider schedulersProvider) {
        return nd0.e_2.e(presenterModule.provideVerifyPresenter(phoneVerificationNavigator, subscribeToSMSCodes, verifyPhoneNumberUseCase, phoneNumberValidator, analyticsTrackerBase, schedulersProvider));
    }
    
    @Override
    public BasePresenter<?> get() {
        // Fields are read in the module's parameter order, so the view comes first and the
        // schedulers last, not in declaration order.
        return provideSmsViewModel(this.module, this.viewProvider.get(), this.smsListenerProvider.get(), this.useCaseProvider.get(), this.phoneValidatorProvider.get(), this.analyticsProvider.get(), this.preferencesProvider.get());
    }
}
