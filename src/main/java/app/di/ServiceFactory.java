/*
 * Dagger factory that builds a LogoutUseCase from SessionModule.provideLogoutHandler. It feeds the
 * module a current-user use case, an authorization use case, an activity navigator, an Android
 * Context and a session handler. Its CurrentUserUseCase input is the type ServiceProviderFactory
 * produces from the same module class. It has no static create(), so callers use the constructor.
 */
package app.di;

import android.content.Context;
import app.authorization.CurrentUserUseCase;
import app.navigation2.ActivityNavigator;
import app.session2.LogoutUseCase;
import app.session2.SessionHandler;
import app.user.AuthorizationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<LogoutUseCase> {
  private final SessionModule module;
  private final Provider<CurrentUserUseCase> currentProvider;
  private final Provider<AuthorizationUseCase> authorizationProvider;
  private final Provider<ActivityNavigator> activityNavigatorProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SessionHandler> sessionHandlerProvider;

  public ServiceFactory(SessionModule module,
      Provider<CurrentUserUseCase> currentProvider,
      Provider<AuthorizationUseCase> authorizationProvider,
      Provider<ActivityNavigator> activityNavigatorProvider, Provider<Context> contextProvider,
      Provider<SessionHandler> sessionHandlerProvider) {
    this.module = module;
    this.currentProvider = currentProvider;
    this.authorizationProvider = authorizationProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.contextProvider = contextProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
  }

  @Override
  public LogoutUseCase get() {
    // All five providers are resolved left to right before the module is called; an exception from
    // any of them stops the rest from being queried. Nothing is kept between calls.
    return proxyProvideLogoutHandler(module, currentProvider.get(), authorizationProvider.get(), activityNavigatorProvider.get(), contextProvider.get(), sessionHandlerProvider.get());
  }

  public static LogoutUseCase proxyProvideLogoutHandler(SessionModule instance,
      CurrentUserUseCase currentUser, AuthorizationUseCase authorization, ActivityNavigator activityNavigator,
      Context context, SessionHandler sessionHandler) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutHandler(currentUser, authorization, activityNavigator, context, sessionHandler));
  }
}
