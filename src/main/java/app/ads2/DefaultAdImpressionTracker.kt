package app.ads2

import be0.b_2
import com.cydaza.rider.domain.ads.AdvertisementManager

class DefaultAdImpressionTracker(private val resource: AdvertisementManager) : AdImpressionTracker {
  /**
   * journeyId is never set here, so it keeps its null default.
   */
  override fun trackImpression(campaignId: String, screen: String, creativeId: String): b_2 =
      resource.trackImpression(AdvertisementImpression(campaignId, screen, creativeId))
}
