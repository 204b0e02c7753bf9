/*
 * Dagger Factory for the ObteLinPresenter built by ObteLinHandlerModule.provideHandlerPresenter.
 * get() pulls an AuthorizationUseCase, a Navigator2 and a UserSessionConfigurator from its
 * providers in that order and passes them to the static provideHandler. The component instead
 * calls provideHandler directly with values it already holds.
 */
package com.cydaza.rider.presentation.notification.injector;

import app.user.AuthorizationUseCase;
import obtelin.ObteLinPresenter;
import app.navigation2.Navigator2;
import app.session2.UserSessionConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the ObteLinPresenter. It needs a Navigator2, which the component obtains
 * through ObteLinPresenterFactory.
 */
public final class ObteLinHandlerFactory implements Factory<ObteLinPresenter> {
  public final ObteLinHandlerModule module;

  public final Provider<AuthorizationUseCase> useCaseProvider;

  public final Provider<Navigator2> presenterProvider;

  public final Provider<UserSessionConfigurator> sessionProvider;

  public ObteLinHandlerFactory(ObteLinHandlerModule module,
      Provider<AuthorizationUseCase> useCaseProvider, Provider<Navigator2> presenterProvider,
      Provider<UserSessionConfigurator> sessionProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ObteLinPresenter get() {
    return provideHandler(module, useCaseProvider.get(), presenterProvider.get(), sessionProvider.get());
  }

  public static ObteLinPresenter provideHandler(ObteLinHandlerModule instance,
      AuthorizationUseCase useCase, Navigator2 presenter, UserSessionConfigurator session) {
    // The module's result is null-checked, so a null becomes a NullPointerException. Nothing is
    // stored, so each call goes back to the module.
    return Preconditions.checkNotNullFromProvides(instance.provideHandlerPresenter(useCase, presenter, session));
  }
}
