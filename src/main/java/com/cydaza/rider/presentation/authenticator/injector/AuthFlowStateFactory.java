/*
 * Builds a CodeStateSource from a PowSignInFlow, an AuthStateResource and a SchedulersProvider
 * through AuthenticatorCommonModule.provideSubscribeToAuthenticatorResultsUseCase.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.auth.PowSignInFlow;
import app.authentication.CodeStateSource;
import dagger.internal.Preconditions;
import app.threading.SchedulersProvider;

public final class AuthFlowStateFactory {

  public static CodeStateSource provideAuthFlowState(
      AuthenticatorCommonModule instance,
      PowSignInFlow powSignInFlow,
      AuthStateResource authStateResource,
      SchedulersProvider schedulersProvider
  ) {
    // Unlike the Factory classes, this holds no providers: callers pass resolved values, and a
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeToAuthenticatorResultsUseCase(powSignInFlow, authStateResource, schedulersProvider));
  }

}
