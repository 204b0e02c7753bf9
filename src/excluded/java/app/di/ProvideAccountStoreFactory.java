package app.di;

import inject.Factories;
import inject.Factory;
import inject.LazyProvider;
import menu3.MenuItemVisitMarker;
import menu3.MenuVisitedDataSource;

/**
 * Supplies a MenuItemVisitMarker by passing the menu-visited data source to the module's
 * provideNewsDatasource.
 */
public final class ProvideAccountStoreFactory implements Factory<MenuItemVisitMarker> {
    public final MenuModule module;
    public final LazyProvider<MenuVisitedDataSource> inputProvider;

    public ProvideAccountStoreFactory(MenuModule module, LazyProvider<MenuVisitedDataSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideAccountStoreFactory create(MenuModule module,
            LazyProvider<MenuVisitedDataSource> inputProvider) {
        return new ProvideAccountStoreFactory(module, inputProvider);
    }

    public static MenuItemVisitMarker provideAccountStore(MenuModule module,
            MenuVisitedDataSource input) {
        return Factories.checkNotNull(module.provideNewsDatasource(input));
    }

    /**
     * The data source is fetched from its provider on each call. The constructor only keeps the
     * provider.
     */
    @Override public MenuItemVisitMarker get() {
        return provideAccountStore(module, inputProvider.get());
    }
}
