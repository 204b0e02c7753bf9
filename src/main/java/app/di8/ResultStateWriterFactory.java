/*
 * Wraps the module's result-state writer binding as a Factory. get() takes a ViewStateStore from
 * its provider and passes it to UserModule.provideResultStateWriter, in the same way the reader
 * factory does.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import viewstate.StateWriter;
import viewstate.ViewStateStore;

/**
 * Supplies StateWriter from UserModule.provideResultStateWriter. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ResultStateWriterFactory implements Factory<StateWriter> {
  public final UserModule module;

  public final Provider<ViewStateStore> resultStateStoreProvider;

  public ResultStateWriterFactory(UserModule module, Provider<ViewStateStore> resultStateStoreProvider) {
    this.module = module;
    this.resultStateStoreProvider = resultStateStoreProvider;
  }

  @Override
  public StateWriter get() {
    // The store provider is asked again on each call. Whether successive writers share a store
    // depends on that provider's binding.
    return provideResultStateWriter(module, resultStateStoreProvider.get());
  }

  public static ResultStateWriterFactory create(UserModule module, Provider<ViewStateStore> resultStateStoreProvider) {
    return new ResultStateWriterFactory(module, resultStateStoreProvider);
  }

  public static StateWriter provideResultStateWriter(UserModule instance, ViewStateStore resultStateStore) {
    // A null writer from the module raises NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideResultStateWriter(resultStateStore));
  }
}
