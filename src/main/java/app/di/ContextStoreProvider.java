/*
 * Supplies an ItemCountProvider built by MenuModule.provideUnreadNewsCount from an Android
 * Context, which contextProvider resolves on each get().
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import menu3.ItemCountProvider;

public final class ContextStoreProvider implements Factory<ItemCountProvider> {
  public final MenuModule module;

  public final Provider<Context> contextProvider;

  public ContextStoreProvider(
      MenuModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemCountProvider get() {
    return provideUnreadNewsCount(module, contextProvider.get());
  }

  public static ContextStoreProvider create(
      MenuModule module, Provider<Context> contextProvider) {
    return new ContextStoreProvider(module, contextProvider);
  }

  /**
   * Serves both get() and callers that already hold a Context. If the module returns null, the
   * method throws NullPointerException instead of returning the null.
   */
  public static ItemCountProvider provideUnreadNewsCount(
      MenuModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnreadNewsCount(context));
  }
}
