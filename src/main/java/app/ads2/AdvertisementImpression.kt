/*
 * A value object describing one shown ad. journeyId defaults to null when omitted.
 */
package app.ads2

data class AdvertisementImpression(
  val campaignId: String,
  val screen: String,
  val creativeId: String,
  val journeyId: String? = null
)
