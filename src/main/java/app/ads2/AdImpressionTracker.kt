package app.ads2

import be0.b_2

interface AdImpressionTracker {
  /**
   * Takes only the three required impression fields, so journeyId cannot be supplied.
   */
  fun trackImpression(campaignId: String, screen: String, creativeId: String): b_2
}
