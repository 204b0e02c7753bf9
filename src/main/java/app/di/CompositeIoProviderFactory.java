/*
 * Produces a ChangePasswordUseCase from a UserRepository and a SchedulersProvider via
 * UserResourceModule.provideUserSync. It throws NullPointerException on a null result.
 */
package app.di;

import app.user.ChangePasswordUseCase;
import app.threading.SchedulersProvider;
import user.UserRepository;
import dagger.internal.Preconditions;

public final class CompositeIoProviderFactory {
  public static ChangePasswordUseCase create(
      UserResourceModule component, UserRepository userRepository, SchedulersProvider scheduler) {
    return Preconditions.checkNotNullFromProvides(component.provideUserSync(userRepository, scheduler));
  }
}
