/*
 * Offers only a static provideAuthTimer. It feeds a UiStageStore, PowSignInFlow, AuthStateResource
 * and ProviderSelector to the module's provideSubscribeToAuthenticatorUIStages, then wraps the
 * returned ResultExecutable in Preconditions.checkNotNullFromProvides. The class is abstract, so
 * it cannot be instantiated directly.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.auth.PowSignInFlow;
import app.auth.UiStageStore;
import app.authentication.ResultExecutable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import phonecode.ProviderSelector;

public abstract class AuthTimerFactory implements Factory<ResultExecutable> {
    public static ResultExecutable provideAuthTimer(AuthenticatorCommonModule authenticatorCommonModule, UiStageStore uiStageStore, PowSignInFlow powSignInFlow, AuthStateResource authStateResource, ProviderSelector providerSelector) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideSubscribeToAuthenticatorUIStages(uiStageStore, powSignInFlow, authStateResource, providerSelector));
    }
}
