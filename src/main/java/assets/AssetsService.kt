package assets

import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** The shared vehicles the server offers near a point. */
interface AssetsService {
    fun getAssets(point: Point, regionId: String, type: String): Observable<List<Asset>>
}

/** The asset-sharing vehicles free near a point, over the server's service. */
class AssetsResource(private val api: AssetsService) {
    fun getAssets(point: Point, regionId: String, type: String): Observable<List<Asset>> = api.getAssets(point, regionId, type)
}
