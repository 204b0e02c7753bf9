/*
 * Tracks an impression by wrapping the three identifiers in an AdvertisementImpression, which
 * leaves journeyId null, and passing it to the advertisement manager.
 */
package app.ads2

import com.cydaza.rider.domain.ads.AdvertisementManager
import io.reactivex.Completable

class DefaultAdImpressionTracker(private val resource: AdvertisementManager) : AdImpressionTracker {
  override fun trackImpression(campaignId: String, screen: String, creativeId: String): Completable =
      resource.trackImpression(AdvertisementImpression(campaignId, screen, creativeId))
}
