package app.di;

import app.menu.SecondaryMenuSource;
import menu3.MenuItemAvailability;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Supplies MenuItemAvailability from a SecondaryMenuSource through the module's
 * provideRemoteMenuItemUseCase.
 */
public final class ProvideLocationLoaderFactory implements Factory<MenuItemAvailability> {
    public final MenuModule module;
    public final LazyProvider<SecondaryMenuSource> inputProvider;

    public ProvideLocationLoaderFactory(MenuModule module,
            LazyProvider<SecondaryMenuSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideLocationLoaderFactory create(MenuModule module,
            LazyProvider<SecondaryMenuSource> inputProvider) {
        return new ProvideLocationLoaderFactory(module, inputProvider);
    }

    public static MenuItemAvailability provideLocationLoader(MenuModule module,
            SecondaryMenuSource input) {
        return Factories.checkNotNull(module.provideRemoteMenuItemUseCase(input));
    }

    /**
     * The SecondaryMenuSource is requested on every call. The constructor only keeps the provider.
     */
    @Override public MenuItemAvailability get() {
        return provideLocationLoader(module, inputProvider.get());
    }
}
