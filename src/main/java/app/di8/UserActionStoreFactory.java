/*
 * Builds a UserActionStore for the dependency graph straight from the module, with no inputs of
 * its own. get() and the static provideUserActionStore() run the same call and the same null
 * check.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import useractions.UserActionStore;

/**
 * Supplies UserActionStore from UserModule.provideUserActionStore. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class UserActionStoreFactory implements Factory<UserActionStore> {
  public final UserModule module;

  public UserActionStoreFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserActionStore get() {
    return provideUserActionStore(module);
  }

  public static UserActionStoreFactory create(UserModule module) {
    return new UserActionStoreFactory(module);
  }

  public static UserActionStore provideUserActionStore(UserModule instance) {
    // A null store from the module throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideUserActionStore());
  }
}
