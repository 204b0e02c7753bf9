package app.di.menu;

import app.menu.items.MenuItemProvider;

import app.support.route.SupportSectionInformationSource;

import app.support.route.SupportUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;



/**
 * Contributes the help section menu item. It needs a SupportUrlBuilder plus the
 * SupportSectionInformationSource that BookingFactory supplies, which also takes a
 * SupportUrlBuilder.
 */
public final class RouteQuoteFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<SupportUrlBuilder> vehicleProvider;

  public final Provider<SupportSectionInformationSource> bookingProvider;

  public RouteQuoteFactory(MenuItemsModule module,
      Provider<SupportUrlBuilder> vehicleProvider,
      Provider<SupportSectionInformationSource> bookingProvider) {
    this.module = module;
    this.vehicleProvider = vehicleProvider;
    this.bookingProvider = bookingProvider;
  }

  public static RouteQuoteFactory create(MenuItemsModule module,
      Provider<SupportUrlBuilder> vehicleProvider,
      Provider<SupportSectionInformationSource> bookingProvider) {
    return new RouteQuoteFactory(module, vehicleProvider, bookingProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      SupportUrlBuilder vehicle, SupportSectionInformationSource booking) {
    return Preconditions.checkNotNullFromProvides(module.provideHelpSectionMenuItem(vehicle, booking));
  }

  @Override
  public MenuItemProvider get() {
    // Both providers are resolved on each call, the URL builder first.
    return newInstance(module, vehicleProvider.get(), bookingProvider.get());
  }
}
