/*
 * Offers only a static provideGoogleAuthHelper. It hands a PowSignInFlow to the module's
 * provideSilentAuthVerificationUseCase and wraps the result in
 * Preconditions.checkNotNullFromProvides, which throws on null.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.PowSignInFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import silentauth.SilentAuthVerificationUseCase;

public abstract class GoogleAuthHelperFactory implements Factory<SilentAuthVerificationUseCase> {
    public static SilentAuthVerificationUseCase provideGoogleAuthHelper(AuthenticatorModule authenticatorModule, PowSignInFlow powSignInFlow) {
        return Preconditions.checkNotNullFromProvides(authenticatorModule.provideSilentAuthVerificationUseCase(powSignInFlow));
    }
}
