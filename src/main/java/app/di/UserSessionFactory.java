/*
 * Dagger factory that produces a GetUserUseCase by passing a UserRepository and a
 * SchedulersProvider to UserApiModule.provideUserUpdateGateway. It uses the same module class as
 * PatchUserApiFactory.
 */
package app.di;

import app.threading.SchedulersProvider;
import app.user.GetUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.UserRepository;

public final class UserSessionFactory implements Factory<GetUserUseCase> {
  private final UserApiModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulersProvider> threadingProvider;

  public UserSessionFactory(UserApiModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulersProvider> threadingProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadingProvider = threadingProvider;
  }

  @Override
  public GetUserUseCase get() {
    // The repository is resolved before the schedulers. The proxy rejects a null module result
    // with NullPointerException, so injection sites never see null.
    return proxyProvideUserUpdateGateway(module, userRepositoryProvider.get(), threadingProvider.get());
  }

  public static GetUserUseCase proxyProvideUserUpdateGateway(UserApiModule instance,
      UserRepository userRepository, SchedulersProvider threading) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserUpdateGateway(userRepository, threading));
  }
}
