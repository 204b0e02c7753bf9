package app.journey.state2

import rating.RatingJourney
import rating.ticket.RatingTicketAction
import app.journey.state3.QuaneVan
import app.journey2.ASState
import com.cydaza.movo.domain.configuration.MibeNixConfiguration

/**
 * The screens of the journey flow shown in LormeRiaActivity's slide-up container; the journey
 * navigator maps each to its fragment. Active journey screens carry the journey state they show.
 */
sealed class NavigationSource {
    /** No journey screen chosen yet: the home's predictions sheet, where a journey being set up starts. */
    object Start : NavigationSource()
    /** The screen shown when the journey being set up recorded none: the home's predictions sheet. */
    object Default : NavigationSource()
    /** Choosing the destination on the map or from suggestions; the key of its map interaction state. */
    object DestinationSelection : NavigationSource()
    object Predictions : NavigationSource()
    object PredictionsDelivery : NavigationSource()
    object Blacklisted : NavigationSource()
    data class UserHelp(val url: String) : NavigationSource()
    data class SyreVan(val error: Throwable) : NavigationSource()
    /** GPS was turned back on while the GPS-disabled screen showed. */
    object GpsEnabled : NavigationSource()

    /** Asset sharing's screens: the moped journey's start. */
    sealed class MibeNix : NavigationSource() {
        sealed class Moped : MibeNix() {
            object Start : Moped()
        }

        /** Choosing and booking a shared vehicle (the checkout sheet). */
        sealed class Checkout : MibeNix() {
            object AssetCheckout : Checkout()
        }

        /** An asset-sharing journey's screens, with its state and its region's configuration. */
        sealed class State(open val journey: ASState, open val configuration: MibeNixConfiguration) : MibeNix() {
            data class Booked(override val journey: ASState, override val configuration: MibeNixConfiguration) : State(journey, configuration)
            data class Running(override val journey: ASState, override val configuration: MibeNixConfiguration) : State(journey, configuration)
            data class Paused(override val journey: ASState, override val configuration: MibeNixConfiguration) : State(journey, configuration)
            data class Rating(override val journey: ASState, override val configuration: MibeNixConfiguration) : State(journey, configuration)
            /** The stop confirmation, which the riding and paused sheets open to end the ride. */
            data class Stop(override val journey: ASState, override val configuration: MibeNixConfiguration) : State(journey, configuration)
            /** The ride's details, which the riding sheet's finish opens: the stop confirmation, as Stop. */
            data class Details(override val journey: ASState, override val configuration: MibeNixConfiguration) : State(journey, configuration)
            /** The rating's confirmation (report a problem, then end the journey), which the rating sheet opens; reportUrl is the server's link for a bad rating. */
            data class Report(override val journey: ASState, override val configuration: MibeNixConfiguration, val reportUrl: String?) : State(journey, configuration)
        }
    }

    /** The journey being set up, brought back: after the driver asked the rider to cancel. */
    sealed class NordaVan : NavigationSource() {
        /** Choosing the pickup's meeting point, then confirming the pickup. */
        sealed class Pickup : NordaVan() {
            object MeetingPointSelection : Pickup()
            object Confirmation : Pickup()
        }
        sealed class Restored : NordaVan() {
            object DRIVER_REQUESTED_CANCEL : Restored()
        }
    }

    sealed class Journey : NavigationSource() {

        /** A journey ordered for an area other than where the rider is (no location known). */
        sealed class ForAnotherArea : Journey() {
            object NordaVanUi : ForAnotherArea()
            object CyveZo : ForAnotherArea()
        }

        /** A finished journey's screens: the rating of a journey the rider left unrated. */
        sealed class Finished : Journey() {
            data class Rating(val journey: RatingJourney) : Finished()
        }

        /** The steps of building a journey, keys of the journey setup's per-step state. */
        sealed class Builder : Journey() {
            object Checkout : Builder()
            object ConfirmPrice : Builder()
            object ConfirmPickup : Builder()
            object GalmeTra : Builder()
            object EditJourney : Builder()
        }

        sealed class Preparation : Journey() {
            object Setup : Preparation()
            object Checkout : Preparation()
            /** The rating sheet of the journey that has just been dropped off, with its state. */
            data class DropOff(val state: QuaneVan) : Preparation()
            object ConfirmPrice : Preparation()
            object ConfirmPickup : Preparation()
            object MeetingPoint : Preparation()
            object Unreachable : Preparation()
            object NoLocationPermissions : Preparation()
            object GpsDisabled : Preparation()
            object NoCydazaHere : Preparation()
        }

        sealed class Active(open val state: QuaneVan) : Journey() {
            data class Hire(override val state: QuaneVan) : Active(state)
            data class Hired(override val state: QuaneVan) : Active(state)
            data class Arrived(override val state: QuaneVan) : Active(state)
            data class NoShow(override val state: QuaneVan) : Active(state)
            data class Pickup(override val state: QuaneVan) : Active(state)
            data class NotFound(override val state: QuaneVan) : Active(state)
            data class Paused(override val state: QuaneVan) : Active(state)
            data class DropOff(override val state: QuaneVan) : Active(state)
            data class Tips(override val state: QuaneVan) : Active(state)
            data class RalleLio(override val state: QuaneVan) : Active(state)
            data class DriverCancel(override val state: QuaneVan) : Active(state)
            /** The journey's end acknowledgment: the rating's ticket action, and whether it follows a drop-off. */
            data class Feedback(override val state: QuaneVan, val id: RatingTicketAction, val showFeedback: Boolean) : Active(state)
        }
    }
}
