/*
 * Each subclass fixes an event name and its properties, and the base turns every pair into an
 * AnalyticsPropertyKey and a PropertyValue of the value's text. For example, stops = 2 is sent as
 * "2", and a null value is sent as an empty string rather than dropped. Subclasses keep no
 * properties of their own and only pass their arguments up. If a subclass repeated a key,
 * associate would keep only the last value.
 */
package hireflow

import advertisement.Advertisement
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** The searching sheet's analytics events: the sheet shown, the drivers' counter offers, the upgrade dialog and the ad banner. */
sealed class HireEvent(name: String, vararg properties: Pair<String, Any?>) : AnalyticsEvent(
    name = name,
    properties = properties.associate { (key, value) -> AnalyticsPropertyKey(key) to PropertyValue(value?.toString().orEmpty()) },
) {
    // stops is an Int and reaches the event as its decimal text.
    class HireShown(journeyId: String, productType: String, carouselItem: String, tripType: String, stops: Int) :
        HireEvent("app-journey_hire_view", "journey_id" to journeyId, "product_type" to productType,
            "carousel_item" to carouselItem, "trip_type" to tripType, "stops" to stops)

    // OffersReceived and OffersViewed carry the same three keys and differ only in their event
    // name.
    class OffersReceived(userPrice: String, recommendedPrice: String, journeyId: String) :
        HireEvent("app-counter_offers_received", "user_price" to userPrice, "recommended_price" to recommendedPrice, "journey_id" to journeyId)

    class OffersViewed(userPrice: String, recommendedPrice: String, journeyId: String) :
        HireEvent("app-counter_offers_view", "user_price" to userPrice, "recommended_price" to recommendedPrice, "journey_id" to journeyId)

    // The expired, accepted and rejected offer events share one key set, with offer_price next to
    // the user's price and the recommended price.
    class OfferExpired(userPrice: String, offerPrice: String, recommendedPrice: String, journeyId: String) :
        HireEvent("app-counter_offer_expired", "user_price" to userPrice, "offer_price" to offerPrice,
            "recommended_price" to recommendedPrice, "journey_id" to journeyId)

    class OfferAccepted(userPrice: String, offerPrice: String, recommendedPrice: String, journeyId: String) :
        HireEvent("app-counter_offer_accept_tap", "user_price" to userPrice, "offer_price" to offerPrice,
            "recommended_price" to recommendedPrice, "journey_id" to journeyId)

    class OfferRejected(userPrice: String, offerPrice: String, recommendedPrice: String, journeyId: String) :
        HireEvent("app-counter_offer_reject_tap", "user_price" to userPrice, "offer_price" to offerPrice,
            "recommended_price" to recommendedPrice, "journey_id" to journeyId)

    // The tapped action's id is sent under the key action, not action_id.
    class OfferActionTapped(userPrice: String, actionId: String, recommendedPrice: String, journeyId: String) :
        HireEvent("app-counter_offer_action_tap", "user_price" to userPrice, "action" to actionId,
            "recommended_price" to recommendedPrice, "journey_id" to journeyId)

    // The shown and accepted events carry track_id, while the dismiss and expiry events send only
    // the user and journey ids.
    class AlsalorShown(trackId: String, userId: String, journeyId: String) :
        HireEvent("app-upselling_view", "track_id" to trackId, "user_id" to userId, "journey_id" to journeyId)

    class AlsalorAccepted(trackId: String, userId: String, journeyId: String) :
        HireEvent("app-upselling_accept_tap", "track_id" to trackId, "user_id" to userId, "journey_id" to journeyId)

    class AlsalorDismissed(userId: String, journeyId: String) :
        HireEvent("app-upselling_dismiss_tap", "user_id" to userId, "journey_id" to journeyId)

    class AlsalorExpired(userId: String, journeyId: String) :
        HireEvent("app-upselling_expired", "user_id" to userId, "journey_id" to journeyId)

    // campaign_id is banner.campaignId's text, and as with every value here, a null would be sent
    // as an empty string.
    class AdBannerShown(journeyId: String, productType: String, tripType: String, stops: Int, banner: Advertisement) :
        HireEvent("app-hire_ad_banner_view", "journey_id" to journeyId, "product_type" to productType,
            "trip_type" to tripType, "stops" to stops, "campaign_id" to banner.campaignId)
}
