package reservationmodel

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit

/** The booking confirmation dialog: loading, its content, or closed when there is no reservation to show. */
data class ReservationConfirmationState(val contentState: ContentState = ContentState.Loading) {

    interface ContentState {
        data object Loading : ContentState

        data class Data(
            val greetingTitle: String,
            val dialogTitle: String,
            val dialogSubtitle: String,
            val stops: List<String>,
            val loyaltyBenefit: LoyaltyBenefit?
        ) : ContentState

        data object Dismissed : ContentState
    }
}
