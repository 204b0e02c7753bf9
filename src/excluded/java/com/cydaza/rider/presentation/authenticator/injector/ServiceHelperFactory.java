/*
 * Supplies a TextValidator from the module's argument-free providePasswordValidator method. get()
 * delegates to the static provideServiceHelper, which passes the module result through e_2.e.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import nd0.c_2;
import nd0.e_2;
import validation.TextValidator;

public final class ServiceHelperFactory implements c_2<TextValidator> {
    public final AuthenticatorCommonModule component;

    public ServiceHelperFactory(AuthenticatorCommonModule authenticatorCommonModule) {
        this.component = authenticatorCommonModule;
    }

    public static ServiceHelperFactory create(AuthenticatorCommonModule authenticatorCommonModule) {
        return new ServiceHelperFactory(authenticatorCommonModule);
    }

    public static TextValidator provideServiceHelper(AuthenticatorCommonModule authenticatorCommonModule) {
        return e_2.e(authenticatorCommonModule.providePasswordValidator());
    }

    @Override
    public TextValidator get() {
        // Nothing is cached: each call asks the module again, so any sharing of one validator
        // depends on the module's own method.
        return provideServiceHelper(this.component);
    }
}
