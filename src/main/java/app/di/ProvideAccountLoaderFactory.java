/*
 * Supplies a MenuItemVisitRecorder that the module builds from a MenuVisitedDataSource. get pulls
 * the data source from its provider and delegates to the static provideAccountLoader, which calls
 * provideMenuItemDatasource.
 */
package app.di;

import menu3.MenuItemVisitRecorder;
import menu3.MenuVisitedDataSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideAccountLoaderFactory implements Factory<MenuItemVisitRecorder> {
    public final MenuModule module;
    public final Provider<MenuVisitedDataSource> inputProvider;

    public ProvideAccountLoaderFactory(MenuModule module,
            Provider<MenuVisitedDataSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideAccountLoaderFactory create(MenuModule module,
            Provider<MenuVisitedDataSource> inputProvider) {
        return new ProvideAccountLoaderFactory(module, inputProvider);
    }

    public static MenuItemVisitRecorder provideAccountLoader(MenuModule module,
            MenuVisitedDataSource input) {
        // A null from the module throws a NullPointerException. ProvideAccountStoreFactory feeds
        // the same MenuVisitedDataSource type into a different module method.
        return Preconditions.checkNotNull(module.provideMenuItemDatasource(input));
    }

    @Override public MenuItemVisitRecorder get() {
        return provideAccountLoader(module, inputProvider.get());
    }
}
