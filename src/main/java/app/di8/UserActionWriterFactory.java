/*
 * Builds the writing side of user actions: each get() takes a UserActionStore from its provider
 * and hands it to the module, which returns a UserActionSaver. create() is how the graph makes
 * this factory. provideUserActionWriter() is the static path for a caller that already has a
 * store.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import useractions.UserActionSaver;
import useractions.UserActionStore;

/**
 * Supplies UserActionSaver from UserModule.provideUserActionWriter. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class UserActionWriterFactory implements Factory<UserActionSaver> {
  public final UserModule module;

  public final Provider<UserActionStore> userActionStoreProvider;

  public UserActionWriterFactory(UserModule module, Provider<UserActionStore> userActionStoreProvider) {
    this.module = module;
    this.userActionStoreProvider = userActionStoreProvider;
  }

  @Override
  public UserActionSaver get() {
    // The writer sees the same store as the reader only if the store provider returns one instance
    // to both factories.
    return provideUserActionWriter(module, userActionStoreProvider.get());
  }

  public static UserActionWriterFactory create(UserModule module, Provider<UserActionStore> userActionStoreProvider) {
    return new UserActionWriterFactory(module, userActionStoreProvider);
  }

  public static UserActionSaver provideUserActionWriter(UserModule instance, UserActionStore userActionStore) {
    // A null saver from the module throws here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideUserActionWriter(userActionStore));
  }
}
