/*
 * Supplies a MenuItemVisitMarker. get takes a MenuVisitedDataSource from the provider, and the
 * static provideAccountStore passes it to the module's provideNewsDatasource, rejecting null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import menu3.MenuItemVisitMarker;
import menu3.MenuVisitedDataSource;

public final class ProvideAccountStoreFactory implements Factory<MenuItemVisitMarker> {
    public final MenuModule module;
    /**
     * Supplies the input on every get call; the constructor only stores it.
     */
    public final Provider<MenuVisitedDataSource> inputProvider;

    public ProvideAccountStoreFactory(MenuModule module, Provider<MenuVisitedDataSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideAccountStoreFactory create(MenuModule module,
            Provider<MenuVisitedDataSource> inputProvider) {
        return new ProvideAccountStoreFactory(module, inputProvider);
    }

    public static MenuItemVisitMarker provideAccountStore(MenuModule module,
            MenuVisitedDataSource input) {
        // ProvideAccountLoaderFactory takes the same input type but yields a
        // MenuItemVisitRecorder, so keep the two module methods apart when editing.
        return Preconditions.checkNotNull(module.provideNewsDatasource(input));
    }

    @Override public MenuItemVisitMarker get() {
        return provideAccountStore(module, inputProvider.get());
    }
}
