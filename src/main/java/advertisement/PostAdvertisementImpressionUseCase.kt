package advertisement

import app.ads2.AdvertisementImpression
import com.cydaza.rider.domain.ads.AdvertisementManager
import io.reactivex.Completable

/** Tells the ads server that an ad of a campaign was shown, on the screen [key], in the journey [contextId]. */
interface PostAdvertisementImpressionUseCase {
    fun post(campaignId: String, key: String, adId: String, contextId: String?): Completable
}

/** Sends the impression with the journey it was shown in, through the ads repository. */
class PostAdvertisementImpressionUseCaseImpl(private val resource: AdvertisementManager) : PostAdvertisementImpressionUseCase {
    override fun post(campaignId: String, key: String, adId: String, contextId: String?): Completable =
        resource.trackImpression(AdvertisementImpression(campaignId, key, adId, contextId))
}
