/*
 * Supplies a PhoneNumberValidator from the module's argument-free providePhoneNumberValidator
 * method. The static provideServiceProvider holds that call and passes the result through e_2.e,
 * and get() simply delegates to it.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import nd0.c_2;
import nd0.e_2;
import validation.PhoneNumberValidator;

public final class ServiceProviderFactory implements c_2<PhoneNumberValidator> {
    public final AuthenticatorCommonModule component;

    public ServiceProviderFactory(AuthenticatorCommonModule authenticatorCommonModule) {
        this.component = authenticatorCommonModule;
    }

    public static ServiceProviderFactory create(AuthenticatorCommonModule authenticatorCommonModule) {
        return new ServiceProviderFactory(authenticatorCommonModule);
    }

    public static PhoneNumberValidator provideServiceProvider(AuthenticatorCommonModule authenticatorCommonModule) {
        return e_2.e(authenticatorCommonModule.providePhoneNumberValidator());
    }

    @Override
    public PhoneNumberValidator get() {
        // Runs the module method on every call; nothing is stored between calls.
        return provideServiceProvider(this.component);
    }
}
