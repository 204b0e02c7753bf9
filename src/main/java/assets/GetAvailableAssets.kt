package assets

import app.mibenix.MibeNixConfigurationSource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** The shared vehicles free near a point, by kind. */
data class AvailableAssets(
    val assets: Map<AssetType, List<Asset>>,
    /** The point they were asked around, with the radius the search covers. */
    val surroundingPoint: com.cydaza.movo.domain.asset.AssetsSurroundingPoint? = null,
)

/** The vehicles of a kind ("" for every kind) free near the rider's point. */
interface GetAvailableAssets {
    fun observe(point: Point, type: String): Observable<AvailableAssets>
}

/**
 * Looks up the asset-sharing region at the point, then the vehicles the server offers there;
 * vehicles of a kind the app doesn't know are left out.
 */
class GetAvailableAssetsUseCase(
    private val resource: AssetsResource,
    private val configurationResource: MibeNixConfigurationSource,
    private val threadScheduler: SchedulersProvider,
) : GetAvailableAssets {
    override fun observe(point: Point, type: String): Observable<AvailableAssets> =
        configurationResource.getConfiguration(point)
            .flatMap { configuration -> resource.getAssets(point, configuration.regionId, type) }
            .map { assets ->
                AvailableAssets(
                    assets.groupBy { asset -> AssetType.values().firstOrNull { it.value == asset.type } }
                        .filterKeys { it != null }
                        .mapKeys { it.key!! },
                    com.cydaza.movo.domain.asset.AssetsSurroundingPoint(point, SEARCH_RADIUS_METRES),
                )
            }
            .applyObservableScheduler(threadScheduler)
}

/** How far around the rider the server looks for free vehicles. */
private const val SEARCH_RADIUS_METRES = 2000
