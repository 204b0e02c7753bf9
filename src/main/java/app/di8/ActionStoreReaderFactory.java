/*
 * Dagger factory for StateReader. get() takes an InMemoryStateStore from its provider and passes
 * it to UserModule.provideActionStoreReader, throwing if that returns null.
 * ActionStoreWriterFactory takes the same store type, so a reader sees what a writer stores only
 * when both providers yield one shared store instance.
 */
package app.di8;

import app.navigation5.InMemoryStateStore;
import app.navigation5.StateReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies StateReader from UserModule.provideActionStoreReader. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ActionStoreReaderFactory implements Factory<StateReader> {
  public final UserModule module;

  public final Provider<InMemoryStateStore> actionStoreProvider;

  public ActionStoreReaderFactory(UserModule module, Provider<InMemoryStateStore> actionStoreProvider) {
    this.module = module;
    this.actionStoreProvider = actionStoreProvider;
  }

  @Override
  public StateReader get() {
    // The store is fetched anew on each call, and ActionStoreFactory keeps nothing itself.
    return provideActionStoreReader(module, actionStoreProvider.get());
  }

  public static ActionStoreReaderFactory create(UserModule module, Provider<InMemoryStateStore> actionStoreProvider) {
    return new ActionStoreReaderFactory(module, actionStoreProvider);
  }

  public static StateReader provideActionStoreReader(UserModule instance, InMemoryStateStore actionStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionStoreReader(actionStore));
  }
}
