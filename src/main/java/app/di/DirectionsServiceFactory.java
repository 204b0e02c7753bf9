/*
 * Turns a MenuVisitedDataSource into a MenuItemRepository through
 * MenuModule.provideMenuItemVisitsUseCase and checks that the result is not null.
 */
package app.di;

import menu3.MenuItemRepository;
import menu3.MenuVisitedDataSource;

public final class DirectionsServiceFactory implements dagger.internal.Factory<MenuItemRepository> {
    public final MenuModule module;
    public final dagger.internal.Provider<MenuVisitedDataSource> inputProvider;

    public DirectionsServiceFactory(MenuModule module, dagger.internal.Provider<MenuVisitedDataSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    /**
     * Pulls one MenuVisitedDataSource and asks the module again on every call; this class keeps no
     * repository of its own.
     */
    @Override
    public MenuItemRepository get() {
        return provideDirectionsService(this.module, this.inputProvider.get());
    }

    public static DirectionsServiceFactory create(MenuModule menuModule, dagger.internal.Provider<MenuVisitedDataSource> inputProvider) {
        return new DirectionsServiceFactory(menuModule, inputProvider);
    }

    /**
     * A null from the module surfaces here as NullPointerException instead of being passed on to
     * the repository's users.
     */
    public static MenuItemRepository provideDirectionsService(MenuModule menuModule, MenuVisitedDataSource menuVisitedDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideMenuItemVisitsUseCase(menuVisitedDataSource));
    }
}
