package assetsapi

import assets.AssetsService
import be0.r_2
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point
import geo.Location

class AssetsServiceImpl(private val definition: GetAssetsApiDefinition) : AssetsService {
    override fun getAssets(point: Point, regionId: String, type: String): r_2<List<Asset>> =
        definition.getAssets(Location(listOf(point.latitude, point.longitude)), regionId, type).map { it.data }
}
