/*
 * Dagger factory that produces a BannerStateStore by passing an Android Context to
 * MenuModule.provideLocalStorage. A null result from the module is rejected by
 * Preconditions.checkNotNullFromProvides with NullPointerException.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import documents.BannerStateStore;

public final class ContextStoreFactory implements Factory<BannerStateStore> {
  public final MenuModule module;

  public final Provider<Context> contextProvider;

  public ContextStoreFactory(MenuModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerStateStore get() {
    // A Context is fetched per call and nothing is cached here, so each get() runs the module
    // method again.
    return proxyProvideLocalStorage(module, contextProvider.get());
  }

  public static ContextStoreFactory create(MenuModule module,
      Provider<Context> contextProvider) {
    return new ContextStoreFactory(module, contextProvider);
  }

  public static BannerStateStore proxyProvideLocalStorage(MenuModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStorage(context));
  }
}
