/*
 * Builds the InMemoryViewStateHolder that the view state reader and writer factories take as their
 * input, straight from the module with no other inputs. Whether one holder is shared depends on
 * how the graph wraps this factory, because nothing here caches.
 */
package app.di8;

import app.viewstate.InMemoryViewStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies InMemoryViewStateHolder from UserModule.provideViewStateStore. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ViewStateStoreFactory implements Factory<InMemoryViewStateHolder> {
  public final UserModule module;

  public ViewStateStoreFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public InMemoryViewStateHolder get() {
    return provideViewStateStore(module);
  }

  public static ViewStateStoreFactory create(UserModule module) {
    return new ViewStateStoreFactory(module);
  }

  public static InMemoryViewStateHolder provideViewStateStore(UserModule instance) {
    // A null holder throws here rather than reaching the reader or the writer.
    return Preconditions.checkNotNullFromProvides(instance.provideViewStateStore());
  }
}
