/*
 * A contract for sending one ad impression, with an optional auth string, as a Completable.
 */
package app.ads2

import io.reactivex.Completable

interface AdImpressionSender {
  fun sendImpression(auth: String?, advertisementImpression: AdvertisementImpression): Completable
}
