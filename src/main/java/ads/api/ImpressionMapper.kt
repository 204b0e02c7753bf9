/*
 * Copies a domain impression field by field into the Gson request body that both senders post.
 */
package ads.api

import app.ads2.AdvertisementImpression

fun AdvertisementImpression.toApiModel() = AdvertisementImpressionApiModel(
    campaignId,
    screen,
    creativeId,
    journeyId
)
