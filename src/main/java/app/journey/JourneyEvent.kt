/*
 * Closed set of events the journey screen can raise: taps on actions, ads, the driver, the price
 * and tips, plus an ad load success. Events that need extra data carry it as data class fields;
 * the rest are singletons. A `when` over JourneyEvent can therefore be exhaustive.
 */
package app.journey

import advertisement.Advertisement
import tips.Tip

sealed class JourneyEvent {

    data class ActionClicked(val action: JourneyScreenModule.Action.ActionTag) : JourneyEvent()

    data class AdvertisementClicked(val advertisement: Advertisement) : JourneyEvent()

    data object AdvertisementLoadSuccess : JourneyEvent()

    data object DriverPanelClicked : JourneyEvent()

    data object DriverPictureClicked : JourneyEvent()

    data object ContactDriverClicked : JourneyEvent()

    data object PriceLinkClicked : JourneyEvent()

    /**
     * The amount arrives already formatted as text rather than as a number.
     */
    data class PriceInfoClicked(val amountFormatted: String) : JourneyEvent()

    data object DriverProfileClicked : JourneyEvent()

    data object DriverProfileLinkClicked : JourneyEvent()

    /**
     * Tip events carry the consolidation flag alongside the tip, so a handler needs no further
     * lookup.
     */
    data class OnTipClick(val tip: Tip, val isTipConsolidated: Boolean) : JourneyEvent()

    data class OnRemoveTipClick(val tip: Tip, val isTipConsolidated: Boolean) : JourneyEvent()
}
