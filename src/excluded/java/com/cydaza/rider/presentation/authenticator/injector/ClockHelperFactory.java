/*
 * Supplies a PhoneValidator from the module's provideDocumentValidator method, which takes no
 * arguments. Both get() and the static provideClockHelper end in that call, with the result passed
 * through e_2.e.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import nd0.c_2;
import nd0.e_2;
import validation.PhoneValidator;

public final class ClockHelperFactory implements c_2<PhoneValidator> {
    public final AuthenticatorCommonModule component;

    public ClockHelperFactory(AuthenticatorCommonModule authenticatorCommonModule) {
        this.component = authenticatorCommonModule;
    }

    public static ClockHelperFactory create(AuthenticatorCommonModule authenticatorCommonModule) {
        return new ClockHelperFactory(authenticatorCommonModule);
    }

    public static PhoneValidator provideClockHelper(AuthenticatorCommonModule authenticatorCommonModule) {
        return e_2.e(authenticatorCommonModule.provideDocumentValidator());
    }

    @Override
    public PhoneValidator get() {
        // Calls the module again on every get(); no instance is kept here.
        return provideClockHelper(this.component);
    }
}
