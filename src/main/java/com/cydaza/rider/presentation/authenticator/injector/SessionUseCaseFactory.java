/*
 * Builds an AuthenticatorStateReader from an AuthStateResource through
 * AuthenticatorStateModule.provideAuthenticatorStateUseCase, with no stored state; a null result
 * throws NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.authentication.AuthenticatorStateReader;
import dagger.internal.Preconditions;

public final class SessionUseCaseFactory {

  public static AuthenticatorStateReader provideSessionUseCase(AuthenticatorStateModule module, AuthStateResource repository) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticatorStateUseCase(repository));
  }
}
