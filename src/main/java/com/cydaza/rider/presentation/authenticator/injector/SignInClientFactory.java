/*
 * Dagger factory for the Google Play services SignInClient, obtained from the module's
 * provideSignInClient with an AuthenticatorActivity. get() reads the activity from its Provider
 * and calls the static provideSignInClient. That method wraps the module result in
 * Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity;
import com.google.android.gms.auth.api.identity.SignInClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SignInClientFactory implements Factory<SignInClient> {
    public final AuthenticatorModule component;
    /**
     * The module receives whatever activity this Provider returns at the moment get() runs.
     */
    public final Provider<AuthenticatorActivity> activityProvider;

    public SignInClientFactory(AuthenticatorModule authenticatorModule, Provider<AuthenticatorActivity> lazyProvider) {
        this.component = authenticatorModule;
        this.activityProvider = lazyProvider;
    }

    public static SignInClientFactory create(AuthenticatorModule authenticatorModule, Provider<AuthenticatorActivity> lazyProvider) {
        return new SignInClientFactory(authenticatorModule, lazyProvider);
    }

    public static SignInClient provideSignInClient(AuthenticatorModule authenticatorModule, AuthenticatorActivity authenticatorActivity) {
        return Preconditions.checkNotNullFromProvides(authenticatorModule.provideSignInClient(authenticatorActivity));
    }

    @Override
    public SignInClient get() {
        // A null client from the module throws a NullPointerException, and each call asks the
        // module again.
        return provideSignInClient(this.component, this.activityProvider.get());
    }
}
