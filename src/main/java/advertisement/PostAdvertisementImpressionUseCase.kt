package advertisement

import app.ads2.AdvertisementImpression
import be0.b_2
import com.cydaza.rider.domain.ads.AdvertisementManager

/** Tells the ads server that an ad of a campaign was shown, on the screen [key], in the journey [contextId]. */
interface PostAdvertisementImpressionUseCase {
    fun post(campaignId: String, key: String, adId: String, contextId: String?): b_2
}

/** Sends the impression with the journey it was shown in, through the ads repository. */
class PostAdvertisementImpressionUseCaseImpl(private val resource: AdvertisementManager) : PostAdvertisementImpressionUseCase {
    override fun post(campaignId: String, key: String, adId: String, contextId: String?): b_2 =
        resource.trackImpression(AdvertisementImpression(campaignId, key, adId, contextId))
}
