/*
 * Supplies a MenuItemAvailability. get reads a SecondaryMenuSource from the provider, and the
 * static provideLocationLoader hands it to the module's provideRemoteMenuItemUseCase.
 */
package app.di;

import app.menu.SecondaryMenuSource;
import menu3.MenuItemAvailability;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideLocationLoaderFactory implements Factory<MenuItemAvailability> {
    public final MenuModule module;
    /**
     * Queried on each get call, so each result is built from whatever SecondaryMenuSource the
     * provider returns at that moment.
     */
    public final Provider<SecondaryMenuSource> inputProvider;

    public ProvideLocationLoaderFactory(MenuModule module,
            Provider<SecondaryMenuSource> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideLocationLoaderFactory create(MenuModule module,
            Provider<SecondaryMenuSource> inputProvider) {
        return new ProvideLocationLoaderFactory(module, inputProvider);
    }

    public static MenuItemAvailability provideLocationLoader(MenuModule module,
            SecondaryMenuSource input) {
        // A null from the module throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideRemoteMenuItemUseCase(input));
    }

    @Override public MenuItemAvailability get() {
        return provideLocationLoader(module, inputProvider.get());
    }
}
