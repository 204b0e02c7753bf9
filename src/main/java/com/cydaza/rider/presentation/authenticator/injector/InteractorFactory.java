/*
 * Builds an Executable, the type that PhoneInputViewModelFactory takes, by calling
 * AuthenticatorStateModule.provideResetAuthenticationStateUseCase on an AuthStateResource and
 * rejecting a null result.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.authentication.Executable;
import dagger.internal.Preconditions;

public final class InteractorFactory {

  public static Executable provideInteractor(AuthenticatorStateModule module, AuthStateResource repository) {
    return Preconditions.checkNotNullFromProvides(module.provideResetAuthenticationStateUseCase(repository));
  }

}
