/*
 * Supplies a HereResource: get reads the four providers in the order HereApi, PlaceLookup,
 * LocationToggle, HereStream and passes the values to provideHereResource on the stored
 * HereModule. The constructor and create only keep references, so the inputs are first asked for
 * when get runs.
 */
package com.cydaza.rider.presentation.states.injector;

import here.HereApi;

import here.HereResource;
import here.HereStream;
import app.location.LocationToggle;
import app.location.PlaceLookup;

/**
 * Builds a HereResource through HereModule. Go by the field types. bookingProvider gives the
 * HereApi, paymentProvider the PlaceLookup, pricingProvider the LocationToggle and
 * configProvider the HereStream.
 */
public final class BookingFlowFactory implements dagger.internal.Factory<HereResource> {

    public final HereModule module;
    public final dagger.internal.Provider<HereApi> bookingProvider;
    public final dagger.internal.Provider<PlaceLookup> paymentProvider;
    public final dagger.internal.Provider<LocationToggle> pricingProvider;
    public final dagger.internal.Provider<HereStream> configProvider;

    public BookingFlowFactory(HereModule module,
            dagger.internal.Provider<HereApi> bookingProvider,
            dagger.internal.Provider<PlaceLookup> paymentProvider,
            dagger.internal.Provider<LocationToggle> pricingProvider,
            dagger.internal.Provider<HereStream> configProvider) {
        this.module = module;
        this.bookingProvider = bookingProvider;
        this.paymentProvider = paymentProvider;
        this.pricingProvider = pricingProvider;
        this.configProvider = configProvider;
    }

    public static BookingFlowFactory create(HereModule module,
            dagger.internal.Provider<HereApi> bookingProvider,
            dagger.internal.Provider<PlaceLookup> paymentProvider,
            dagger.internal.Provider<LocationToggle> pricingProvider,
            dagger.internal.Provider<HereStream> configProvider) {
        return new BookingFlowFactory(module, bookingProvider, paymentProvider, pricingProvider, configProvider);
    }

    public static HereResource provide(HereModule module,
            HereApi bookingProvider,
            PlaceLookup paymentProvider,
            LocationToggle pricingProvider,
            HereStream configProvider) {
        // Argument order matters, since provideHereResource receives the values by position; the
        // checkNotNullFromProvides wrapper turns a null result into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHereResource(bookingProvider, paymentProvider, pricingProvider, configProvider));
    }

    @Override
    public HereResource get() {
        // Nothing is kept between calls, so two calls give whatever two provideHereResource calls
        // return, and configProvider is asked for a HereStream again each time.
        return provide(module, bookingProvider.get(), paymentProvider.get(), pricingProvider.get(), configProvider.get());
    }
}
