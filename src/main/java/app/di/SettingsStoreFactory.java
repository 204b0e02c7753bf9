/*
 * Dagger factory that creates a MenuVisitedDataSource from an Android Context through
 * MenuModule.provideMenuItemVisitsDatasource. It follows the same shape as ContextStoreFactory,
 * which uses the same module class and Context input for a different product.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import menu3.MenuVisitedDataSource;

public final class SettingsStoreFactory implements Factory<MenuVisitedDataSource> {
  public final MenuModule module;

  public final Provider<Context> contextProvider;

  public SettingsStoreFactory(MenuModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuVisitedDataSource get() {
    // Resolves the Context on each call, and the module's result must be non-null or
    // checkNotNullFromProvides throws.
    return proxyProvideMenuItemVisitsDatasource(module, contextProvider.get());
  }

  public static SettingsStoreFactory create(MenuModule module,
      Provider<Context> contextProvider) {
    return new SettingsStoreFactory(module, contextProvider);
  }

  public static MenuVisitedDataSource proxyProvideMenuItemVisitsDatasource(MenuModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuItemVisitsDatasource(context));
  }
}
