/*
 * Offers only a static provideAuthenticatorRouter. It passes an AuthenticatorActivity to the
 * module's provideLaunchSocialSignInUseCase and wraps the returned VerificationOutcomeSource in
 * Preconditions.checkNotNullFromProvides, so a null result throws a NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.authentication.VerificationOutcomeSource;
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AuthenticatorRouterFactory implements Factory<VerificationOutcomeSource> {
    public static VerificationOutcomeSource provideAuthenticatorRouter(AuthenticatorModule authenticatorModule, AuthenticatorActivity authenticatorActivity) {
        return Preconditions.checkNotNullFromProvides(authenticatorModule.provideLaunchSocialSignInUseCase(authenticatorActivity));
    }
}
