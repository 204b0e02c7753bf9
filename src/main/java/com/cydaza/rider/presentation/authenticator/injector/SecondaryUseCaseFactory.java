/*
 * Builds an AuthenticatorStateWriter from an AuthStateResource and a SchedulersProvider through
 * AuthenticatorStateModule.provideSaveAuthenticatorStateUseCase. It has no provider fields, so
 * callers pass resolved values, and a null result throws NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.authentication.AuthenticatorStateWriter;
import dagger.internal.Preconditions;
import app.threading.SchedulersProvider;

public final class SecondaryUseCaseFactory {

  public static AuthenticatorStateWriter provideSecondaryUseCase(AuthenticatorStateModule module, AuthStateResource repository, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSaveAuthenticatorStateUseCase(repository, schedulersProvider));
  }
}
