/*
 * Dagger factory for SecondaryMenuSource. It gathers a menu API, an RxTieredCache of
 * SecondaryMenu, an item count provider, a menu item repository and a pending-notifications use
 * case, and hands them to MenuModule.provideSecondaryMenuResource. get() resolves the providers
 * and calls the static proxy, which null-checks the module's result; create() only calls the
 * constructor.
 */
package app.di;

import app.menu.MenuSecondaryApi;
import app.menu.SecondaryMenuSource;
import cache.RxTieredCache;
import com.cydaza.rider.domain.menu.SecondaryMenu;
import companynotifications.GetMyCompanyPendingNotificationsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import menu3.ItemCountProvider;
import menu3.MenuItemRepository;

public final class MenuFactory implements Factory<SecondaryMenuSource> {
  public final MenuModule module;
  public final Provider<MenuSecondaryApi> apiProvider;
  public final Provider<RxTieredCache<String, SecondaryMenu>> memoryCachedRepositoryProvider;
  public final Provider<ItemCountProvider> itemCountProvider;
  public final Provider<MenuItemRepository> menuItemRepositoryProvider;
  /**
   * Supplies a GetMyCompanyPendingNotificationsUseCase, whatever the field name suggests.
   */
  public final Provider<GetMyCompanyPendingNotificationsUseCase> getCompanyProvider;

  public MenuFactory(MenuModule module, Provider<MenuSecondaryApi> apiProvider,
      Provider<RxTieredCache<String, SecondaryMenu>> memoryCachedRepositoryProvider,
      Provider<ItemCountProvider> itemCountProvider,
      Provider<MenuItemRepository> menuItemRepositoryProvider,
      Provider<GetMyCompanyPendingNotificationsUseCase> getCompanyProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.memoryCachedRepositoryProvider = memoryCachedRepositoryProvider;
    this.itemCountProvider = itemCountProvider;
    this.menuItemRepositoryProvider = menuItemRepositoryProvider;
    this.getCompanyProvider = getCompanyProvider;
  }

  @Override
  public SecondaryMenuSource get() {
    // Each dependency is resolved left to right before the module runs; if one provider throws,
    // the rest are not queried. Because the five types all differ, swapping arguments would not
    // compile.
    return proxyProvideSecondaryMenuResource(module, apiProvider.get(), memoryCachedRepositoryProvider.get(), itemCountProvider.get(), menuItemRepositoryProvider.get(), getCompanyProvider.get());
  }

  public static MenuFactory create(MenuModule module, Provider<MenuSecondaryApi> apiProvider,
      Provider<RxTieredCache<String, SecondaryMenu>> memoryCachedRepositoryProvider,
      Provider<ItemCountProvider> itemCountProvider,
      Provider<MenuItemRepository> menuItemRepositoryProvider,
      Provider<GetMyCompanyPendingNotificationsUseCase> getCompanyProvider) {
    // No checks are made here; a null provider surfaces only when get() dereferences it.
    return new MenuFactory(module, apiProvider, memoryCachedRepositoryProvider, itemCountProvider, menuItemRepositoryProvider, getCompanyProvider);
  }

  public static SecondaryMenuSource proxyProvideSecondaryMenuResource(MenuModule instance,
      MenuSecondaryApi api, RxTieredCache<String, SecondaryMenu> memoryCachedRepository,
      ItemCountProvider itemCountProvider, MenuItemRepository menuItemRepository,
      GetMyCompanyPendingNotificationsUseCase getCompanyPendingNotificationsUseCase) {
    // Throws NullPointerException if provideSecondaryMenuResource returns null, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecondaryMenuResource(api, memoryCachedRepository, itemCountProvider, menuItemRepository, getCompanyPendingNotificationsUseCase));
  }
}
