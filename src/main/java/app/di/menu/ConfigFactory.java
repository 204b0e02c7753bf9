/*
 * Yields the empty menu item from MenuItemsModule.provideEmptyMenuItem, which takes no inputs, so
 * the module is the only state held. If the module returns null, checkNotNullFromProvides throws
 * NullPointerException.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public ConfigFactory(MenuItemsModule module) {
    this.module = module;
  }

  public static ConfigFactory create(MenuItemsModule module) {
    return new ConfigFactory(module);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideEmptyMenuItem());
  }

  @Override
  public MenuItemProvider get() {
    return newInstance(module);
  }
}
