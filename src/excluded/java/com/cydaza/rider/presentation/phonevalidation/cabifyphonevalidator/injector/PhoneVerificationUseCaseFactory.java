/*
 * Builds the VerifyPhoneNumberUseCase from a PhoneValidationResource and a SchedulersProvider.
 * Each is read from an nd0.f field on every get() and handed to
 * DataModule.provideVerifyPhoneNumberUseCase through the static provideUseCase. The component
 * gives it the wrapped gateway factory, and the SignUp and Sms presenter factories both draw from
 * the resulting provider, so each presenter build asks for a use case again.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import app.threading.SchedulersProvider;
import im.PhoneValidationResource;
import verification.VerifyPhoneNumberUseCase;

public final class PhoneVerificationUseCaseFactory implements nd0.c_2<VerifyPhoneNumberUseCase>
{
    public final nd0.f<SchedulersProvider> schedulersProvider;
    public final DataModule module;
    public final nd0.f<PhoneValidationResource> gatewayProvider;
    
    public PhoneVerificationUseCaseFactory(final DataModule module, final nd0.f<PhoneValidationResource> gatewayProvider, final nd0.f<SchedulersProvider> schedulersProvider) {
        super();
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.schedulersProvider = schedulersProvider;
    }
    
    public static PhoneVerificationUseCaseFactory create(final DataModule dataModule, final nd0.f<PhoneValidationResource> gatewayProvider, final nd0.f<SchedulersProvider> schedulersProvider) {
        return new PhoneVerificationUseCaseFactory(dataModule, gatewayProvider, schedulersProvider);
    }
    
    public static VerifyPhoneNumberUseCase provideUseCase(final DataModule dataModule, final PhoneValidationResource phoneValidationResource, final SchedulersProvider schedulersProvider) {
        // Argument order is resource then schedulers, matching the module method.
        return nd0.e_2.e(dataModule.provideVerifyPhoneNumberUseCase(phoneValidationResource, schedulersProvider));
    }
    
    @Override
    public VerifyPhoneNumberUseCase get() {
        return provideUseCase(this.module, this.gatewayProvider.get(), this.schedulersProvider.get());
    }
}
