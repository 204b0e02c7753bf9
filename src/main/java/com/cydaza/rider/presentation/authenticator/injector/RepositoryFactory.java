/*
 * Supplies the AuthStateResource from AuthenticatorStateModule.provideAuthenticatorStateResource.
 * That type is the input of InteractorFactory, SecondaryUseCaseFactory, SessionUseCaseFactory and
 * AuthFlowStateFactory.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<AuthStateResource> {
  public final AuthenticatorStateModule module;

  public RepositoryFactory(AuthenticatorStateModule module) {
    this.module = module;
  }

  public static RepositoryFactory create(AuthenticatorStateModule module) {
    return new RepositoryFactory(module);
  }

  public static AuthStateResource provideRepository(AuthenticatorStateModule instance) {
    // No arguments are needed, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorStateResource());
  }

  @Override
  public AuthStateResource get() {
    return provideRepository(module);
  }
}
