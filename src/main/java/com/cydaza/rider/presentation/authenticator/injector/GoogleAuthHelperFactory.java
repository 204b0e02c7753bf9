package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.PowSignInFlow;
import nd0.c_2;
import nd0.e_2;
import silentauth.SilentAuthVerificationUseCase;

public abstract class GoogleAuthHelperFactory implements c_2<SilentAuthVerificationUseCase> {
    /**
     * Holds no state. It builds, from a PowSignInFlow, the SilentAuthVerificationUseCase that
     * AuthenticatorPresenterFactory takes.
     */
    public static SilentAuthVerificationUseCase provideGoogleAuthHelper(AuthenticatorModule authenticatorModule, PowSignInFlow powSignInFlow) {
        return e_2.e(authenticatorModule.provideSilentAuthVerificationUseCase(powSignInFlow));
    }
}
