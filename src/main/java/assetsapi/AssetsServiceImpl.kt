/*
 * Fetches the shared vehicles near a point from the server's asset API definition.
 */
package assetsapi

import assets.AssetsService
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point
import geo.Location
import io.reactivex.Observable

class AssetsServiceImpl(private val definition: GetAssetsApiDefinition) : AssetsService {
    /**
     * Sends the point as a list of latitude then longitude, and unwraps each response to its data
     * list.
     */
    override fun getAssets(point: Point, regionId: String, type: String): Observable<List<Asset>> =
        definition.getAssets(Location(listOf(point.latitude, point.longitude)), regionId, type).map { it.data }
}
