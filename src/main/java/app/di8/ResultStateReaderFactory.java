/*
 * Wraps the module's result-state reader binding as a Factory. get() takes a ViewStateStore from
 * its provider and passes it to UserModule.provideResultStateReader. The static helper lets the
 * graph call the module without a factory instance.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import viewstate.StateReader;
import viewstate.ViewStateStore;

/**
 * Supplies StateReader from UserModule.provideResultStateReader. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ResultStateReaderFactory implements Factory<StateReader> {
  public final UserModule module;

  public final Provider<ViewStateStore> resultStateStoreProvider;

  public ResultStateReaderFactory(UserModule module, Provider<ViewStateStore> resultStateStoreProvider) {
    this.module = module;
    this.resultStateStoreProvider = resultStateStoreProvider;
  }

  @Override
  public StateReader get() {
    // The store comes from resultStateStoreProvider on each call. Whether reader and writer share
    // one store depends on how that provider is bound.
    return provideResultStateReader(module, resultStateStoreProvider.get());
  }

  public static ResultStateReaderFactory create(UserModule module, Provider<ViewStateStore> resultStateStoreProvider) {
    return new ResultStateReaderFactory(module, resultStateStoreProvider);
  }

  public static StateReader provideResultStateReader(UserModule instance, ViewStateStore resultStateStore) {
    // A null reader from the module raises NullPointerException here, not later at the point of
    // use.
    return Preconditions.checkNotNullFromProvides(instance.provideResultStateReader(resultStateStore));
  }
}
