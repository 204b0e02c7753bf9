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
public final class BookingFlowFactory implements nd0.c_2<HereResource> {

    public final HereModule module;
    public final nd0.f<HereApi> bookingProvider;
    public final nd0.f<PlaceLookup> paymentProvider;
    public final nd0.f<LocationToggle> pricingProvider;
    public final nd0.f<HereStream> configProvider;

    public BookingFlowFactory(HereModule module,
            nd0.f<HereApi> bookingProvider,
            nd0.f<PlaceLookup> paymentProvider,
            nd0.f<LocationToggle> pricingProvider,
            nd0.f<HereStream> configProvider) {
        this.module = module;
        this.bookingProvider = bookingProvider;
        this.paymentProvider = paymentProvider;
        this.pricingProvider = pricingProvider;
        this.configProvider = configProvider;
    }

    public static BookingFlowFactory create(HereModule module,
            nd0.f<HereApi> bookingProvider,
            nd0.f<PlaceLookup> paymentProvider,
            nd0.f<LocationToggle> pricingProvider,
            nd0.f<HereStream> configProvider) {
        return new BookingFlowFactory(module, bookingProvider, paymentProvider, pricingProvider, configProvider);
    }

    /**
     * The four arguments have distinct types, so reordering them at the module call fails to
     * compile.
     */
    public static HereResource provide(HereModule module,
            HereApi bookingProvider,
            PlaceLookup paymentProvider,
            LocationToggle pricingProvider,
            HereStream configProvider) {
        return nd0.e_2.e(module.provideHereResource(bookingProvider, paymentProvider, pricingProvider, configProvider));
    }

    @Override
    public HereResource get() {
        // Providers are read in declaration order each time. If one throws, the module is not
        // called.
        return provide(module, bookingProvider.get(), paymentProvider.get(), pricingProvider.get(), configProvider.get());
    }
}
