package geocoding

import android.content.Context
import app.location.LocationToggle
import app.location.PlaceLookup
import app.location.TimedLocationServices
import app.location.mapper.GeocoderLocationResolver
import dagger.Module
import dagger.Provides
import dagger.Reusable
import places.GooglePlacesApi
import places.PlaceRepository

/**
 * The on-device geocoding the HERE resource falls back to: the device's geocoder for points,
 * Google Places for Google place ids, switched on for a while at a time.
 */
@Module
class GeocodingModule {

    @Provides
    fun providePlaceLookup(context: Context): PlaceLookup =
        PlaceRepository(GooglePlacesApi(context), GeocoderLocationResolver(context))

    private val locationToggle: LocationToggle by lazy { TimedLocationServices(ON_DEVICE_SECONDS) }

    /** One switch for the whole session, so the time it stays on is shared by every user of it. */
    @Provides
    @Reusable
    fun provideLocationToggle(): LocationToggle = locationToggle

    private companion object {
        const val ON_DEVICE_SECONDS = 60L
    }
}
