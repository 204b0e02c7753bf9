/*
 * Builds a UserActionReader for the dependency graph by handing the module a UserActionStore taken
 * from its provider on each get(). The static create() is how the graph makes the factory. The
 * static provideUserActionReader() lets a caller that already holds a store skip the provider, and
 * both paths end in the same null check.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import useractions.UserActionReader;
import useractions.UserActionStore;

/**
 * Supplies UserActionReader from UserModule.provideUserActionReader. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class UserActionReaderFactory implements Factory<UserActionReader> {
  public final UserModule module;

  public final Provider<UserActionStore> userActionStoreProvider;

  public UserActionReaderFactory(UserModule module, Provider<UserActionStore> userActionStoreProvider) {
    this.module = module;
    this.userActionStoreProvider = userActionStoreProvider;
  }

  @Override
  public UserActionReader get() {
    // The store provider is read on every call. Whether this reader shares a store with the writer
    // depends on how that provider is scoped, since nothing here caches.
    return provideUserActionReader(module, userActionStoreProvider.get());
  }

  public static UserActionReaderFactory create(UserModule module, Provider<UserActionStore> userActionStoreProvider) {
    return new UserActionReaderFactory(module, userActionStoreProvider);
  }

  public static UserActionReader provideUserActionReader(UserModule instance, UserActionStore userActionStore) {
    // checkNotNullFromProvides throws if the module returns null, so a null reader fails at
    // injection rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideUserActionReader(userActionStore));
  }
}
