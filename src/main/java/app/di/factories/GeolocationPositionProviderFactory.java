/*
 * Supplies the GeolocationEventTracker that GeolocationModule assembles from the
 * whitelisted-events use case, the send-event use case and a SchedulersProvider. It combines the
 * two use cases that GeolocationPositionFactory and GeolocationStatusFactory build from the
 * gateway that GeolocationWhitelistStoreFactory supplies. get() resolves its three providers and
 * forwards them to the static providePosition.
 */
package app.di.factories;

import com.cydaza.rider.injector.application.GeolocationModule;
import geolocation.whitelist.GeolocationEventTracker;
import geolocation.whitelist.GetWhitelistedGeolocationEventsUseCase;
import geolocation.whitelist.SendGeolocationEventUseCase;
import app.threading.SchedulersProvider;

public final class GeolocationPositionProviderFactory implements dagger.internal.Factory<GeolocationEventTracker> {
    public final GeolocationModule geolocationModule;
    /**
     * Second module argument; the order of the field declarations does not set the call order.
     */
    public final dagger.internal.Provider<SendGeolocationEventUseCase> sendGeolocationEventUseCaseProvider;
    public final dagger.internal.Provider<GetWhitelistedGeolocationEventsUseCase> getWhitelistedGeolocationEventsUseCaseProvider;
    /**
     * Resolved last in get(), and its schedulers go to the module as the third argument.
     */
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    /**
     * Arguments come in this order: whitelist use case, send use case, schedulers. This matches
     * create and providePosition.
     */
    public GeolocationPositionProviderFactory(GeolocationModule geolocationModule, dagger.internal.Provider<GetWhitelistedGeolocationEventsUseCase> getWhitelistedGeolocationEventsUseCaseProvider, dagger.internal.Provider<SendGeolocationEventUseCase> sendGeolocationEventUseCaseProvider, dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
        this.geolocationModule = geolocationModule;
        this.getWhitelistedGeolocationEventsUseCaseProvider = getWhitelistedGeolocationEventsUseCaseProvider;
        this.sendGeolocationEventUseCaseProvider = sendGeolocationEventUseCaseProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static GeolocationPositionProviderFactory create(GeolocationModule geolocationModule, dagger.internal.Provider<GetWhitelistedGeolocationEventsUseCase> getWhitelistedGeolocationEventsUseCaseProvider, dagger.internal.Provider<SendGeolocationEventUseCase> sendGeolocationEventUseCaseProvider, dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
        return new GeolocationPositionProviderFactory(geolocationModule, getWhitelistedGeolocationEventsUseCaseProvider, sendGeolocationEventUseCaseProvider, schedulersProvider);
    }

    public static GeolocationEventTracker providePosition(GeolocationModule geolocationModule, GetWhitelistedGeolocationEventsUseCase getWhitelistedGeolocationEventsUseCase, SendGeolocationEventUseCase sendGeolocationEventUseCase, SchedulersProvider schedulersProvider) {
        // checkNotNullFromProvides turns a null tracker from the module into a
        // NullPointerException, so callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(geolocationModule.provideGeolocationEventsManager(getWhitelistedGeolocationEventsUseCase, sendGeolocationEventUseCase, schedulersProvider));
    }

    @Override
    public GeolocationEventTracker get() {
        // All three providers are resolved on every call. Nothing here stores a tracker, so reuse
        // depends on how the providers and the module behave.
        return providePosition(this.geolocationModule, this.getWhitelistedGeolocationEventsUseCaseProvider.get(), this.sendGeolocationEventUseCaseProvider.get(), this.schedulersProvider.get());
    }
}
