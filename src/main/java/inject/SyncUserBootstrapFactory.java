/*
 * Builds the RefreshUserOnUnauthorizedTask for the dependency graph. get() draws five
 * collaborators from their providers, namely a CurrentUserUseCase, a GPayUpdater, an
 * UpdateCashForUserUseCase, a UserActionSaver and a GetUserUseCase, and passes them in that order
 * to the module's provideSyncUserBootstrap. The result is null-checked before it is returned, so a
 * module that yields null fails here with an exception.
 */
package inject;

import app.startup2.RefreshUserOnUnauthorizedTask;
import app.user.CurrentUserUseCase;
import app.user.GetUserUseCase;
import cash.UpdateCashForUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import payment.gpay.GPayUpdater;
import useractions.UserActionSaver;

/**
 * Supplies RefreshUserOnUnauthorizedTask from StartupModule.provideSyncUserBootstrap. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class SyncUserBootstrapFactory implements Factory<RefreshUserOnUnauthorizedTask> {
  /**
   * The module whose provideSyncUserBootstrap builds the task; it is the receiver on every call.
   */
  public final StartupModule module;

  public final Provider<CurrentUserUseCase> getCurrentUserUseCaseProvider;

  /**
   * Holds a GPayUpdater despite the field name; the module receives it as
   * updateGooglePayForUserUseCase.
   */
  public final Provider<GPayUpdater> updateGooglePayForUserUseCaseProvider;

  public final Provider<UpdateCashForUserUseCase> updateCashForUserUseCaseProvider;

  public final Provider<UserActionSaver> userActionSaverProvider;

  /**
   * Holds a GetUserUseCase, passed to the module last, as refreshCurrentUserDataUseCase.
   */
  public final Provider<GetUserUseCase> refreshCurrentUserDataUseCaseProvider;

  /**
   * Stores everything as given; a null module or provider surfaces only when get() runs.
   */
  public SyncUserBootstrapFactory(StartupModule module, Provider<CurrentUserUseCase> getCurrentUserUseCaseProvider, Provider<GPayUpdater> updateGooglePayForUserUseCaseProvider, Provider<UpdateCashForUserUseCase> updateCashForUserUseCaseProvider, Provider<UserActionSaver> userActionSaverProvider, Provider<GetUserUseCase> refreshCurrentUserDataUseCaseProvider) {
    this.module = module;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.updateGooglePayForUserUseCaseProvider = updateGooglePayForUserUseCaseProvider;
    this.updateCashForUserUseCaseProvider = updateCashForUserUseCaseProvider;
    this.userActionSaverProvider = userActionSaverProvider;
    this.refreshCurrentUserDataUseCaseProvider = refreshCurrentUserDataUseCaseProvider;
  }

  @Override
  public RefreshUserOnUnauthorizedTask get() {
    // All five providers are queried on every call, in the module method's parameter order.
    return provideSyncUserBootstrap(module, getCurrentUserUseCaseProvider.get(), updateGooglePayForUserUseCaseProvider.get(), updateCashForUserUseCaseProvider.get(), userActionSaverProvider.get(), refreshCurrentUserDataUseCaseProvider.get());
  }

  public static SyncUserBootstrapFactory create(StartupModule module, Provider<CurrentUserUseCase> getCurrentUserUseCaseProvider, Provider<GPayUpdater> updateGooglePayForUserUseCaseProvider, Provider<UpdateCashForUserUseCase> updateCashForUserUseCaseProvider, Provider<UserActionSaver> userActionSaverProvider, Provider<GetUserUseCase> refreshCurrentUserDataUseCaseProvider) {
    return new SyncUserBootstrapFactory(module, getCurrentUserUseCaseProvider, updateGooglePayForUserUseCaseProvider, updateCashForUserUseCaseProvider, userActionSaverProvider, refreshCurrentUserDataUseCaseProvider);
  }

  /**
   * Forwards the five arguments unchanged; Dagger's checkNotNullFromProvides throws if the module
   * returns null.
   */
  public static RefreshUserOnUnauthorizedTask provideSyncUserBootstrap(StartupModule instance, CurrentUserUseCase getCurrentUserUseCase, GPayUpdater updateGooglePayForUserUseCase, UpdateCashForUserUseCase updateCashForUserUseCase, UserActionSaver userActionSaver, GetUserUseCase refreshCurrentUserDataUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncUserBootstrap(getCurrentUserUseCase, updateGooglePayForUserUseCase, updateCashForUserUseCase, userActionSaver, refreshCurrentUserDataUseCase));
  }
}
