package app.ads2

import be0.b_2

interface AdImpressionSender {
  /**
   * The auth string is passed separately, not inside the impression payload.
   */
  fun sendImpression(auth: String?, advertisementImpression: AdvertisementImpression): b_2
}
