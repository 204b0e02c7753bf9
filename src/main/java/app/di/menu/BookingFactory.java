/*
 * Builds the SupportSectionInformationSource through
 * MenuItemsModule.provideGetSupportSectionUseCase from four inputs: a HelpTicketCounterRepository,
 * a SupportChatSessionSupplier, a SupportUrlBuilder and a SupportChatInfoSupplier. get() resolves
 * the four Dagger Providers in that order. newInstance forwards the values to the module and
 * rejects a null result through checkNotNullFromProvides. RouteQuoteFactory takes this same type
 * as an input for the help-section menu item.
 */
package app.di.menu;

import app.support.route.HelpTicketCounterRepository;

import app.support.route.SupportSectionInformationSource;

import app.support.route.SupportUrlBuilder;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.support.chat.SupportChatInfoSupplier;

import app.support.chat.SupportChatSessionSupplier;

public final class BookingFactory implements Factory<SupportSectionInformationSource> {
  public final MenuItemsModule module;

  /**
   * The field names do not match their types. driverProvider supplies the
   * HelpTicketCounterRepository, zoneProvider the SupportChatSessionSupplier, vehicleProvider the
   * SupportUrlBuilder and tripProvider the SupportChatInfoSupplier, so match by type when editing.
   */
  public final Provider<HelpTicketCounterRepository> driverProvider;

  public final Provider<SupportChatSessionSupplier> zoneProvider;

  public final Provider<SupportUrlBuilder> vehicleProvider;

  public final Provider<SupportChatInfoSupplier> tripProvider;

  public BookingFactory(MenuItemsModule module,
      Provider<HelpTicketCounterRepository> driverProvider,
      Provider<SupportChatSessionSupplier> zoneProvider,
      Provider<SupportUrlBuilder> vehicleProvider,
      Provider<SupportChatInfoSupplier> tripProvider) {
    this.module = module;
    this.driverProvider = driverProvider;
    this.zoneProvider = zoneProvider;
    this.vehicleProvider = vehicleProvider;
    this.tripProvider = tripProvider;
  }

  public static BookingFactory create(MenuItemsModule module,
      Provider<HelpTicketCounterRepository> driverProvider,
      Provider<SupportChatSessionSupplier> zoneProvider,
      Provider<SupportUrlBuilder> vehicleProvider,
      Provider<SupportChatInfoSupplier> tripProvider) {
    return new BookingFactory(module, driverProvider, zoneProvider, vehicleProvider, tripProvider);
  }

  public static SupportSectionInformationSource newInstance(MenuItemsModule module,
      HelpTicketCounterRepository driver, SupportChatSessionSupplier zone,
      SupportUrlBuilder vehicle, SupportChatInfoSupplier trip) {
    // Throws NullPointerException if provideGetSupportSectionUseCase returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGetSupportSectionUseCase(driver, zone, vehicle, trip));
  }

  @Override
  public SupportSectionInformationSource get() {
    return newInstance(module, driverProvider.get(), zoneProvider.get(), vehicleProvider.get(), tripProvider.get());
  }
}
