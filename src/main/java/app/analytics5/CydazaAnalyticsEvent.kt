/*
 * Defines the fixed family of analytics events the app can send. The base class pairs an event
 * name with a data payload, and its private constructor means only the subclasses nested here can
 * extend it. Each subclass fixes its own name and builds the matching payload from its constructor
 * arguments, so callers only pick a subclass and fill in its fields. Senders then read name and
 * data from the base class.
 */
package app.analytics5

import analyticsdata.AccessibilityDeviceOptionsData
import analyticsdata.AuctionOrderData
import analyticsdata.CallEmergenciesData
import analyticsdata.MediaAdTapData
import analyticsdata.MediaPopupLinkTapData
import analyticsdata.MediaPopupViewData
import analyticsdata.PaymentInputType
import analyticsdata.PaymentMethodSpreedlyAddResultData
import analyticsdata.PreOrderEstimationData
import analyticsdata.ShareLocationData
import app.analytics5.AnalyticsEventName.ACCESSIBILITY_DEVICE_OPTIONS
import app.analytics5.AnalyticsEventName.AUCTION_ORDER
import app.analytics5.AnalyticsEventName.CALL_EMERGENCIES
import app.analytics5.AnalyticsEventName.MEDIA_AD_TAP
import app.analytics5.AnalyticsEventName.MEDIA_POPUP_LINK_TAP
import app.analytics5.AnalyticsEventName.MEDIA_POPUP_VIEW
import app.analytics5.AnalyticsEventName.PAYMENT_METHOD_SPREEDLY_ADD_RESULT
import app.analytics5.AnalyticsEventName.PRE_ORDER_ESTIMATION
import app.analytics5.AnalyticsEventName.SHARE_LOCATION
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import java.util.Date

/**
 * name picks the event kind and also goes into keyed-send cache keys; data is the payload that
 * travels with it.
 */
abstract class CydazaAnalyticsEvent private constructor(val name: AnalyticsEventName, val data: AnalyticsEventData) {
    /**
     * Only selectedId is nullable; the constructor values are exposed as properties and are also
     * passed into the payload.
     */
    class PreOrderEstimationEvent(
        val products: List<EstimatedProduct>,
        val selectedId: String?,
        val stops: List<Stop>,
        val timeStamp: Date,
        val type: String,
        val userId: String
    ) :
        CydazaAnalyticsEvent(
            PRE_ORDER_ESTIMATION,
            PreOrderEstimationData(products, selectedId, stops, timeStamp, type, userId)
        )

    /**
     * Both ids are nullable, so the event can be built without a journey or a region.
     */
    class ShareLocationEvent(
        val journeyId: String?,
        val regionId: String?
    ) :
        CydazaAnalyticsEvent(
            SHARE_LOCATION,
            ShareLocationData(journeyId, regionId)
        )

    /**
     * journeyId is nullable here, unlike the timestamp and userId.
     */
    class CallEmergenciesEvent(
        val journeyId: String?,
        val timeStamp: Date,
        val userId: String
    ) :
        CydazaAnalyticsEvent(
            CALL_EMERGENCIES,
            CallEmergenciesData(journeyId, timeStamp, userId)
        )

    /**
     * The three Int prices are passed positionally as min, recommended, base; keep this order in
     * line with AuctionOrderData, because swapped Ints would still compile.
     */
    class AuctionOrderEvent(
        val minPrice: Int,
        val recommendedPrice: Int,
        val basePrice: Int,
        val timestamp: Date,
        val journeyId: String,
        val userId: String,
        val currency: String
    ) :
        CydazaAnalyticsEvent(
            AUCTION_ORDER,
            AuctionOrderData(minPrice, recommendedPrice, basePrice, timestamp, journeyId, userId, currency)
        )

    /**
     * Nothing checks options, so an empty list still yields an event.
     */
    class AccessibilityDeviceOptionsEvent(
        val journeyId: String,
        val options: List<String>
    ) :
        CydazaAnalyticsEvent(
            ACCESSIBILITY_DEVICE_OPTIONS,
            AccessibilityDeviceOptionsData(journeyId, options)
        )

    /**
     * paymentMethodInfo is nullable next to the success flag, so a result can be reported without
     * method details.
     */
    class PaymentMethodSpreedlyAddResultEvent(
        val userId: String,
        val paymentMethodInfo: PaymentMethodInfo?,
        val inputType: PaymentInputType,
        val success: Boolean
    ) : CydazaAnalyticsEvent(
        PAYMENT_METHOD_SPREEDLY_ADD_RESULT,
        PaymentMethodSpreedlyAddResultData(userId, paymentMethodInfo, inputType, success)
    )

    /**
     * These parameters are not properties, so their values are reachable only through data; named
     * arguments keep the same-typed Strings from being mixed up despite the different order.
     */
    class MediaAdTapEvent(
        journeyId: String,
        screenDisplayed: String,
        campaignId: String,
        creative: String,
        slug: String,
        isInteractive: Boolean
    ) : CydazaAnalyticsEvent(
        MEDIA_AD_TAP,
        MediaAdTapData(
            campaignId = campaignId,
            screenDisplayed = screenDisplayed,
            creative = creative,
            slug = slug,
            journeyId = journeyId,
            isInteractive = isInteractive
        )
    )

    /**
     * Same parameter shape as the ad-tap event; only the name and the payload type differ.
     */
    class MediaPopupViewEvent(
        journeyId: String,
        screenDisplayed: String,
        campaignId: String,
        creative: String,
        slug: String,
        isInteractive: Boolean
    ) : CydazaAnalyticsEvent(
        MEDIA_POPUP_VIEW,
        MediaPopupViewData(
            campaignId = campaignId,
            screenDisplayed = screenDisplayed,
            creative = creative,
            slug = slug,
            journeyId = journeyId,
            isInteractive = isInteractive
        )
    )

    /**
     * Same shape again, tagged MEDIA_POPUP_LINK_TAP with its own payload type.
     */
    class MediaPopupLinkTapEvent(
        journeyId: String,
        screenDisplayed: String,
        campaignId: String,
        creative: String,
        slug: String,
        isInteractive: Boolean
    ) : CydazaAnalyticsEvent(
        MEDIA_POPUP_LINK_TAP,
        MediaPopupLinkTapData(
            campaignId = campaignId,
            screenDisplayed = screenDisplayed,
            creative = creative,
            slug = slug,
            journeyId = journeyId,
            isInteractive = isInteractive
        )
    )
}
