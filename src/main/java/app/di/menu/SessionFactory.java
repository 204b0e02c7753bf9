/*
 * Produces the GetMenuItemsUseCase by handing MenuItemsModule.provideGetMenuUseCase a Set of
 * MenuItemProvider, a SecondaryMenuSource and a SchedulersProvider. MenuItemProvider, the element
 * type of the set, is the type many factories in this package produce. get() resolves the three
 * Dagger Providers, and newInstance passes the values on and rejects a null result.
 * CoordinatorFactory takes GetMenuItemsUseCase as the first argument of the menu presenter.
 */
package app.di.menu;

import app.menu.SecondaryMenuSource;

import app.threading.SchedulersProvider;

import app.menu.items.MenuItemProvider;

import menu3.GetMenuItemsUseCase;

import java.util.Set;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class SessionFactory implements Factory<GetMenuItemsUseCase> {
  public final MenuItemsModule module;

  /**
   * Supplies the whole Set in one get(). Its contents, its order and whether it may be empty are
   * decided by whatever binds it, not by this factory.
   */
  public final Provider<Set<MenuItemProvider>> sessionsProvider;

  public final Provider<SecondaryMenuSource> secondaryMenuSourceProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public SessionFactory(MenuItemsModule module,
      Provider<Set<MenuItemProvider>> sessionsProvider,
      Provider<SecondaryMenuSource> secondaryMenuSourceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.sessionsProvider = sessionsProvider;
    this.secondaryMenuSourceProvider = secondaryMenuSourceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static SessionFactory create(MenuItemsModule module,
      Provider<Set<MenuItemProvider>> sessionsProvider,
      Provider<SecondaryMenuSource> secondaryMenuSourceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SessionFactory(module, sessionsProvider, secondaryMenuSourceProvider, schedulersProvider);
  }

  public static GetMenuItemsUseCase newInstance(MenuItemsModule module,
      Set<MenuItemProvider> sessions, SecondaryMenuSource secondaryMenuSource, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideGetMenuUseCase(sessions, secondaryMenuSource, schedulersProvider));
  }

  @Override
  public GetMenuItemsUseCase get() {
    return newInstance(module, sessionsProvider.get(), secondaryMenuSourceProvider.get(), schedulersProvider.get());
  }
}
