package assets

import be0.r_2
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point

/** The shared vehicles the server offers near a point. */
interface AssetsService {
    fun getAssets(point: Point, regionId: String, type: String): r_2<List<Asset>>
}

/** The asset-sharing vehicles free near a point, over the server's service. */
class AssetsResource(private val api: AssetsService) {
    fun getAssets(point: Point, regionId: String, type: String): r_2<List<Asset>> = api.getAssets(point, regionId, type)
}
