/*
 * Adapts AdvertisementApiDefinition to AdImpressionSender by converting each domain impression
 * with toApiModel, passing the optional auth value through as is and returning the API's
 * Completable unchanged.
 */
package ads.api

import app.ads2.AdImpressionSender
import app.ads2.AdvertisementImpression
import com.cydaza.rider.data.ads.AdvertisementApiDefinition
import io.reactivex.Completable

internal class AdvertisementImpressionDataSource(private val api: AdvertisementApiDefinition) : AdImpressionSender {

    override fun sendImpression(auth: String?, advertisementImpression: AdvertisementImpression): Completable {
        return api.postImpression(auth, advertisementImpression.toApiModel())
    }

}
