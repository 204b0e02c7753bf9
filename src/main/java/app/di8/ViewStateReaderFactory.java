/*
 * Builds a ViewStateReader over an InMemoryViewStateHolder: each get() takes the holder from its
 * provider and hands it to the module. The writer factory takes the same holder type. A reader
 * therefore sees what a writer saved only when both factories get one holder instance from their
 * providers. The static method skips the provider for callers that already have a holder.
 */
package app.di8;

import app.viewstate.InMemoryViewStateHolder;
import app.viewstate.ViewStateReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ViewStateReader from UserModule.provideViewStateReader. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ViewStateReaderFactory implements Factory<ViewStateReader> {
  public final UserModule module;

  public final Provider<InMemoryViewStateHolder> viewStateStoreProvider;

  public ViewStateReaderFactory(UserModule module, Provider<InMemoryViewStateHolder> viewStateStoreProvider) {
    this.module = module;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  @Override
  public ViewStateReader get() {
    // The holder is fetched on each call, and no reader is kept between calls.
    return provideViewStateReader(module, viewStateStoreProvider.get());
  }

  public static ViewStateReaderFactory create(UserModule module, Provider<InMemoryViewStateHolder> viewStateStoreProvider) {
    return new ViewStateReaderFactory(module, viewStateStoreProvider);
  }

  public static ViewStateReader provideViewStateReader(UserModule instance, InMemoryViewStateHolder viewStateStore) {
    // A null reader from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewStateReader(viewStateStore));
  }
}
