/*
 * Declares immutable records, all implementing AnalyticsEventData, for estimation, safety,
 * auction, accessibility, card-adding and media-ad events.
 */
package analyticsdata

import app.analytics5.AnalyticsEventData
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import java.util.Date

// The data each Cydaza analytics event is sent with, field for field as the events build it.

data class PreOrderEstimationData(
    val products: List<EstimatedProduct>,
    val selectedId: String?,
    val stops: List<Stop>,
    val timeStamp: Date,
    val type: String,
    val userId: String,
) : AnalyticsEventData

/**
 * Both ids may be null; nothing here requires a journey or region.
 */
data class ShareLocationData(val journeyId: String?, val regionId: String?) : AnalyticsEventData

/**
 * Only the journey id may be null; the time and user are required.
 */
data class CallEmergenciesData(val journeyId: String?, val timeStamp: Date, val userId: String) : AnalyticsEventData

/**
 * Prices are whole Ints, with the currency kept as a separate string.
 */
data class AuctionOrderData(
    val minPrice: Int,
    val recommendedPrice: Int,
    val basePrice: Int,
    val timestamp: Date,
    val journeyId: String,
    val userId: String,
    val currency: String,
) : AnalyticsEventData

data class AccessibilityDeviceOptionsData(val journeyId: String, val options: List<String>) : AnalyticsEventData

/** How the card being added was entered. */
enum class PaymentInputType { MANUAL, SCAN }

/**
 * Payment method info is nullable while success is required, so a failed add can be recorded
 * without card details.
 */
data class PaymentMethodSpreedlyAddResultData(
    val userId: String,
    val paymentMethodInfo: PaymentMethodInfo?,
    val inputType: PaymentInputType,
    val success: Boolean,
) : AnalyticsEventData

/**
 * The three media records have identical fields, but data class equality checks the class, so
 * records of different types never compare equal.
 */
data class MediaAdTapData(
    val campaignId: String,
    val screenDisplayed: String,
    val creative: String,
    val slug: String,
    val journeyId: String,
    val isInteractive: Boolean,
) : AnalyticsEventData

data class MediaPopupViewData(
    val campaignId: String,
    val screenDisplayed: String,
    val creative: String,
    val slug: String,
    val journeyId: String,
    val isInteractive: Boolean,
) : AnalyticsEventData

data class MediaPopupLinkTapData(
    val campaignId: String,
    val screenDisplayed: String,
    val creative: String,
    val slug: String,
    val journeyId: String,
    val isInteractive: Boolean,
) : AnalyticsEventData
