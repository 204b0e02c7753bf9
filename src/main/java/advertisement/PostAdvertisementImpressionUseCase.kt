package advertisement

import io.reactivex.Completable

/** Tells the ads server that an ad of a campaign was shown, on the screen [key], in the journey [contextId]. */
interface PostAdvertisementImpressionUseCase {
    fun post(campaignId: String, key: String, adId: String, contextId: String?): Completable
}
