/*
 * Holds a single static method that turns a DataSource into an Action2 through the module's
 * provideAuthenticatorStatusUseCase, passing the result through e_2.e.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import authentication.Action2;
import data.DataSource;
import nd0.c_2;
import nd0.e_2;

public final class PaymentMethodsHelperFactory implements c_2<Action2> {
    public static Action2 providePaymentMethodsHelper(AuthenticatorCommonModule authenticatorCommonModule, DataSource dataSource) {
        return e_2.e(authenticatorCommonModule.provideAuthenticatorStatusUseCase(dataSource));
    }
}
