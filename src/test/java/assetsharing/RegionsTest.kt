/*
 * Builds the region store through QuaneZoModule's providers, with a cache data source on
 * SystemClock2 and the regions API from the StandIn's MibeNixRegionsApiDefinition service.
 * blockingLast waits for the geofence stream to complete and takes its final list, whose asset
 * types must come in the order shown. findRegions("wible_car") must give one region whose polygon
 * has 4 points and whose single hole is marked exclude.
 */
package assetsharing

import app.quanezo.QuaneZoModule
import clock.SystemClock2
import com.cydaza.movo.data.regions.MibeNixRegionsApiDefinition
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The asset-sharing regions shown on the map, as QuaneZoModule builds their store, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegionsTest {

    private val standIn = StandIn()

    @Test
    fun regionsOfEachProviderByVehicleType() {
        val module = QuaneZoModule()
        val store = module.provideRegionStore(
            module.provideCachedRepository(module.provideCacheDataSource(SystemClock2())),
            module.provideRegionsApi(standIn.service(MibeNixRegionsApiDefinition::class)),
        )

        val geofences = store.observeGeofences().blockingLast()
        assertEquals(listOf("movo_scooter", "movo_moped", "wible_car", "cooltra_moped"), geofences.map { it.assetType })

        val region = module.provideRegionResource(store).findRegions("wible_car").blockingFirst().single()
        assertEquals(4, region.polygon.polygon.size)
        assertEquals(listOf(true), region.holes.map { it.exclude })
    }
}
