package app.di;

import app.user.ChangePasswordUseCase;
import app.threading.SchedulersProvider;
import user.UserRepository;
import nd0.e_2;

public final class CompositeIoProviderFactory {
  /**
   * Returns a ChangePasswordUseCase built by provideUserSync. It is static, so the caller supplies
   * resolved dependencies.
   */
  public static ChangePasswordUseCase create(
      UserResourceModule component, UserRepository userRepository, SchedulersProvider scheduler) {
    return e_2.e(component.provideUserSync(userRepository, scheduler));
  }
}
