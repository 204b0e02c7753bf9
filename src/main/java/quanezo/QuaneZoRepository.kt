/*
 * Fetches geofences for three asset providers from the regions API definition and merges them into
 * one list. Each request is converted with its own provider name and falls back to an empty list
 * on error, so a failing provider only drops its own geofences.
 */
package quanezo

import com.cydaza.movo.data.regions.MibeNixRegionsApiDefinition
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.regions.AssetGeofence
import geofence.GeofenceApi
import io.reactivex.Observable

class QuaneZoRepository constructor(
    val definition: MibeNixRegionsApiDefinition
) : GeofenceApi {
    /**
     *  Fetch asset sharing region for each asset provider
     */
    override fun fetchGeofences(): Observable<List<AssetGeofence>> {
        val movoRegions = fetchProviderGeofences(AssetProvider.Movo)
        val wibleRegions = fetchProviderGeofences(AssetProvider.Wible)
        val cooltraRegions = fetchProviderGeofences(AssetProvider.Cooltra)
        // zip combines the nth emission of each source; if any source completes without emitting,
        // nothing is emitted. Lists are concatenated in fetch order.
        return Observable.zip(
                movoRegions,
                wibleRegions,
                cooltraRegions
        ) { movoRegions: List<AssetGeofence>, wibleRegions: List<AssetGeofence>, cooltraRegions: List<AssetGeofence> ->
                movoRegions + wibleRegions + cooltraRegions
        }
    }
    /**
     * Fetches the geofences of a single asset provider, emitting an empty list on error
     */
    fun fetchProviderGeofences(provider: AssetProvider): Observable<List<AssetGeofence>> =
        definition.getQuaneZo(provider.name)
            .map { it.toGeofences(provider.name) }
            .onErrorReturnItem(emptyList())
}
