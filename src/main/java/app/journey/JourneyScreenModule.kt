/*
 * Models each section of the journey screen as one subtype of a sealed hierarchy, where each
 * subtype holds the data for its section plus a label, a rank and a critical flag. Each subtype
 * draws itself in assembleComposable by passing its data to one view and turning that view's
 * callbacks into JourneyEvent values for the caller's onEvent. The caller's modifier is extended
 * with width and padding before it reaches the view, except in the advertisement module. Because
 * the class is sealed, a when over modules covers every subtype listed here.
 */
package app.journey

import action.ActionButton
import advertisement.Advertisement as Advertisement2
import advertisement.AdvertisementView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.journey.state.DriverView
import app.journey.state.JourneyDriverState
import carbon.CarbonNeutralView
import icons.SafetyIcon
import icons.ShareJourneyIcon
import kotlinx.collections.immutable.ImmutableList
import payment.PaymentMethodPriceState
import payment.PaymentView
import route.RouteStop
import route.RouteView
import tips.TipState
import tips.TipsView

/**
 * A module of the journey screen that knows how to draw itself.
 *
 * @property critical whether the module is marked as critical.
 */
sealed class JourneyScreenModule(open val critical: Boolean) {

    /** Only the advertisement module can hide its divider. */
    open val hideDivider: Boolean = false

    /**
     * Every subtype sets this to 32 except Tips, which uses 122, so among the shown modules it
     * sets Tips apart from the rest.
     */
    abstract val rank: Int

    /** Identifies the kind of module. */
    abstract val label: String

    /**
     * The modifier comes from the caller and is chained onto, not replaced, so layout set by the
     * parent is kept. Subtypes report user actions only through onEvent.
     */
    @Composable
    abstract fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit)

    /**
     * Because critical is a constructor property of each data class, two modules with equal data
     * but different critical flags are not equal.
     */
    data class CarbonNeutral(val description: String, override val critical: Boolean) : JourneyScreenModule(critical) {
        override val label: String = "CarbonNeutral"
        override val rank: Int = 32
        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            // The horizontal 16dp and vertical 24dp padding here is the same as in Route and Tips.
            CarbonNeutralView(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                description = description
            )
        }
    }

    data class Route(val header: String?, val stops: ImmutableList<RouteStop>, override val critical: Boolean) : JourneyScreenModule(critical) {
        override val label: String = "Route"
        override val rank: Int = 32
        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            // The header may be null and is passed through unchanged, so the view decides how to
            // draw a missing header.
            RouteView(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp), header, stops)
        }
    }

    data class Payment(val paymentState: PaymentMethodPriceState, override val critical: Boolean) : JourneyScreenModule(critical) {
        override val label: String = "Payment"
        override val rank: Int = 32
        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            PaymentView(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                paymentState = paymentState,
                onLinkClick = { onEvent(JourneyEvent.PriceLinkClicked) },
                onInfoClick = { onEvent(JourneyEvent.PriceInfoClicked(it)) },
            )
        }
    }

    data class Tips(val tipState: TipState, override val critical: Boolean) : JourneyScreenModule(critical) {
        override val label: String = "Tips"
        override val rank: Int = 122
        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            TipsView(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                tipState = tipState,
                onTipClick = { tip, chargePayment -> onEvent(JourneyEvent.OnTipClick(tip, chargePayment)) },
                onRemoveTipClick = { tip, chargePayment -> onEvent(JourneyEvent.OnRemoveTipClick(tip, chargePayment)) },
            )
        }
    }

    /**
     * hideDivider defaults to false and is a constructor property, so it takes part in equality
     * and copy.
     */
    data class Advertisement(val advertisement: Advertisement2, override val hideDivider: Boolean = false, override val critical: Boolean) : JourneyScreenModule(critical) {
        override val label: String = "Advertisement"
        override val rank: Int = 32
        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            AdvertisementView(
                modifier = modifier,
                advertisement = advertisement,
                intrinsicMargin = PaddingValues(16.dp),
                onLinkClick = { onEvent(JourneyEvent.AdvertisementClicked(it)) },
                onImageLoadSuccess = { onEvent(JourneyEvent.AdvertisementLoadSuccess) }
            )
        }
    }

    data class Driver(val driverState: JourneyDriverState, override val critical: Boolean) : JourneyScreenModule(critical) {
        override val label: String = "Driver"
        override val rank: Int = 32
        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            DriverView(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                driverState = driverState,
                onPanelClick = { onEvent(JourneyEvent.DriverPanelClicked) },
                onContactDriverClick = { onEvent(JourneyEvent.ContactDriverClicked) },
                onPictureClick = { onEvent(JourneyEvent.DriverPictureClicked) },
                onProfileLinkClick = { onEvent(JourneyEvent.DriverProfileLinkClicked) },
                onProfileClick = { onEvent(JourneyEvent.DriverProfileClicked) }
            )
        }
    }

    data class Action(val name: String, val actionTag: ActionTag, override val critical: Boolean) : JourneyScreenModule(critical) {
        /**
         * The tag name is appended, so a ShareJourney action gets the label "Action ShareJourney"
         * and the two tags never share a label.
         */
        override val label: String = "Action " + actionTag.name
        override val rank: Int = 32

        enum class ActionTag { ShareJourney, OpenSecurityOptions }

        @Composable
        override fun assembleComposable(modifier: Modifier, onEvent: (JourneyEvent) -> Unit) {
            // Any tag other than ShareJourney, which is only OpenSecurityOptions here, gets the
            // safety icon.
            val icon = if (actionTag == ActionTag.ShareJourney) ShareJourneyIcon else SafetyIcon
            ActionButton(
                modifier = modifier.testTag(
                    if (actionTag == ActionTag.ShareJourney) "js_action_share_view"
                    else "js_action_safety_view"
                ),
                title = name,
                icon = icon,
                onClick = { onEvent(JourneyEvent.ActionClicked(actionTag)) }
            )
        }
    }

    /**
     * An empty companion gives a receiver on which companion extension functions can be declared.
     */
    companion object
}
