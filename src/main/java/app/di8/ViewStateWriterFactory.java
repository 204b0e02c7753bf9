/*
 * Builds a ViewStateWriter over an InMemoryViewStateHolder pulled from its provider on each get().
 * It is the saving half of the pair that the reader factory reads from. A state written through
 * this writer is visible to a reader only if both were built over the same holder. The static
 * method serves callers that already hold a holder.
 */
package app.di8;

import app.viewstate.InMemoryViewStateHolder;
import app.viewstate.ViewStateWriter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ViewStateWriter from UserModule.provideViewStateWriter. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ViewStateWriterFactory implements Factory<ViewStateWriter> {
  public final UserModule module;

  public final Provider<InMemoryViewStateHolder> viewStateStoreProvider;

  public ViewStateWriterFactory(UserModule module, Provider<InMemoryViewStateHolder> viewStateStoreProvider) {
    this.module = module;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  @Override
  public ViewStateWriter get() {
    // The holder is read first, so a failing holder provider stops the call before the module
    // runs.
    return provideViewStateWriter(module, viewStateStoreProvider.get());
  }

  public static ViewStateWriterFactory create(UserModule module, Provider<InMemoryViewStateHolder> viewStateStoreProvider) {
    return new ViewStateWriterFactory(module, viewStateStoreProvider);
  }

  public static ViewStateWriter provideViewStateWriter(UserModule instance, InMemoryViewStateHolder viewStateStore) {
    // A null writer from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewStateWriter(viewStateStore));
  }
}
