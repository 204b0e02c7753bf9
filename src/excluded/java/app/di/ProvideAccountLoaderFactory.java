package app.di;

import menu3.MenuItemVisitRecorder;
import menu3.MenuVisitedDataSource;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Supplies a MenuItemVisitRecorder. It uses the same MenuVisitedDataSource input that
 * ProvideAccountStoreFactory uses for MenuItemVisitMarker.
 */
public final class ProvideAccountLoaderFactory implements Factory<MenuItemVisitRecorder> {
    public final MenuModule module;
    public final LazyProvider<MenuVisitedDataSource> inputProvider;

    public ProvideAccountLoaderFactory(MenuModule module,
            LazyProvider<MenuVisitedDataSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideAccountLoaderFactory create(MenuModule module,
            LazyProvider<MenuVisitedDataSource> inputProvider) {
        return new ProvideAccountLoaderFactory(module, inputProvider);
    }

    public static MenuItemVisitRecorder provideAccountLoader(MenuModule module,
            MenuVisitedDataSource input) {
        return Factories.checkNotNull(module.provideMenuItemDatasource(input));
    }

    /**
     * The data source is requested from its provider each time, not at construction.
     */
    @Override public MenuItemVisitRecorder get() {
        return provideAccountLoader(module, inputProvider.get());
    }
}
