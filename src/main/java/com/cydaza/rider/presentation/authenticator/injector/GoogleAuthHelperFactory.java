package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.PowSignInFlow;
import dagger.internal.Factory;
import nd0.e_2;
import silentauth.SilentAuthVerificationUseCase;

public abstract class GoogleAuthHelperFactory implements Factory<SilentAuthVerificationUseCase> {
    /**
     * Holds no state. It builds, from a PowSignInFlow, the SilentAuthVerificationUseCase that
     * AuthenticatorPresenterFactory takes.
     */
    public static SilentAuthVerificationUseCase provideGoogleAuthHelper(AuthenticatorModule authenticatorModule, PowSignInFlow powSignInFlow) {
        return e_2.e(authenticatorModule.provideSilentAuthVerificationUseCase(powSignInFlow));
    }
}
