package app.di.menu;

import app.menu.items.MenuItemProvider;


import dagger.internal.Factory;
import nd0.e_2;

/**
 * Contributes the empty menu item. It has no dependencies, so get() only calls
 * provideEmptyMenuItem on the module each time.
 */
public final class ConfigFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public ConfigFactory(MenuItemsModule module) {
    this.module = module;
  }

  public static ConfigFactory create(MenuItemsModule module) {
    return new ConfigFactory(module);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module) {
    return e_2.e(module.provideEmptyMenuItem());
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module);
  }
}
