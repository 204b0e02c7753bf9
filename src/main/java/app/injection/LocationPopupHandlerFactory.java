/*
 * Dagger factory that produces a LocationPopupUseCase from an RxTieredCache of
 * LocationPopupDisplayDate values keyed by String, via
 * LocationPopupModule.provideLocationPopupUseCase. It ends the location popup chain: the
 * serializer and clock feed the SQL store, which joins the in-memory cache in the tiered cache
 * consumed here.
 */
package app.injection;

import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

import cache.RxTieredCache;
import locationpopupdomain.LocationPopupUseCase;

public final class LocationPopupHandlerFactory implements dagger.internal.Factory<LocationPopupUseCase> {
    public final dagger.internal.Provider<RxTieredCache<String, LocationPopupDisplayDate>> map;
    public final LocationPopupModule module;

    public LocationPopupHandlerFactory(LocationPopupModule module, dagger.internal.Provider<RxTieredCache<String, LocationPopupDisplayDate>> map) {
        this.module = module;
        this.map = map;
    }

    public static LocationPopupUseCase provide(LocationPopupModule module, RxTieredCache<String, LocationPopupDisplayDate> map) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPopupUseCase(map));
    }

    public static LocationPopupHandlerFactory create(LocationPopupModule module, dagger.internal.Provider<RxTieredCache<String, LocationPopupDisplayDate>> map) {
        return new LocationPopupHandlerFactory(module, map);
    }

    @Override
    public LocationPopupUseCase get() {
        // Each call resolves the tiered cache again, and checkNotNullFromProvides rejects a null
        // use case.
        return provide(module, this.map.get());
    }
}
