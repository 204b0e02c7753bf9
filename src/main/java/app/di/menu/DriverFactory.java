/*
 * Resolves a GetAppVersionUseCase from its Provider on each get() and passes it to
 * MenuItemsModule.provideAppVersionMenuItem, returning the result as a MenuItemProvider. The
 * module field is held directly and reused for every call. checkNotNullFromProvides turns a null
 * item into a NullPointerException instead of letting it reach callers.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import appversion.GetAppVersionUseCase;

/**
 * Contributes the app-version menu item from a GetAppVersionUseCase, the type DataSourceFactory
 * supplies.
 */
public final class DriverFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  /**
   * Supplies the one input. DataSourceFactory produces this type through MenuModule, a different
   * module from the MenuItemsModule this factory calls.
   */
  public final Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider;

  public DriverFactory(MenuItemsModule module,
      Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider) {
    this.module = module;
    this.getAppVersionUseCaseProvider = getAppVersionUseCaseProvider;
  }

  public static DriverFactory create(MenuItemsModule module,
      Provider<GetAppVersionUseCase> getAppVersionUseCaseProvider) {
    return new DriverFactory(module, getAppVersionUseCaseProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      GetAppVersionUseCase getAppVersionUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideAppVersionMenuItem(getAppVersionUseCase));
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module, getAppVersionUseCaseProvider.get());
  }
}
