package app.di.menu;

import app.menu.items.MenuItemProvider;

import nd0.c_2;

import nd0.e_2;

/**
 * Contributes the empty menu item. It has no dependencies, so get() only calls
 * provideEmptyMenuItem on the module each time.
 */
public final class ConfigFactory implements c_2<MenuItemProvider> {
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
