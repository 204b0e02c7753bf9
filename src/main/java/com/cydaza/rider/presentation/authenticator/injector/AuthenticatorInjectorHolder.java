/*
 * Declares a holder class with no fields and an empty public constructor.
 */
package com.cydaza.rider.presentation.authenticator.injector;

public final class AuthenticatorInjectorHolder {
    public AuthenticatorInjectorHolder() {
        return;
    }
}
