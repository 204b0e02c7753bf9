/*
 * Dagger factory for StateWriter. get() fetches an InMemoryStateStore and hands it to
 * UserModule.provideActionStoreWriter, throwing on a null result. Writes land in whatever store
 * actionStoreProvider returns, so pairing with a StateReader works only if this provider and the
 * reader's return the same instance.
 */
package app.di8;

import app.navigation5.InMemoryStateStore;
import app.navigation5.StateWriter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies StateWriter from UserModule.provideActionStoreWriter. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ActionStoreWriterFactory implements Factory<StateWriter> {
  public final UserModule module;

  public final Provider<InMemoryStateStore> actionStoreProvider;

  public ActionStoreWriterFactory(UserModule module, Provider<InMemoryStateStore> actionStoreProvider) {
    this.module = module;
    this.actionStoreProvider = actionStoreProvider;
  }

  @Override
  public StateWriter get() {
    return provideActionStoreWriter(module, actionStoreProvider.get());
  }

  public static ActionStoreWriterFactory create(UserModule module, Provider<InMemoryStateStore> actionStoreProvider) {
    return new ActionStoreWriterFactory(module, actionStoreProvider);
  }

  /**
   * Static so that code holding the module and a store can get a writer without this factory.
   */
  public static StateWriter provideActionStoreWriter(UserModule instance, InMemoryStateStore actionStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionStoreWriter(actionStore));
  }
}
