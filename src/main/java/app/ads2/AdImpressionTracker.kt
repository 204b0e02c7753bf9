/*
 * A contract for recording an ad impression from its three identifiers, returned as a Completable.
 */
package app.ads2

import io.reactivex.Completable

interface AdImpressionTracker {
  fun trackImpression(campaignId: String, screen: String, creativeId: String): Completable
}
