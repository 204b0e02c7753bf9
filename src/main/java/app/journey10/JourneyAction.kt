/*
 * Sealed set of one-off UI events the journey screen can emit: whispers, sharing, dialogs, cancel
 * errors and confirmations, mini-game visibility and driver profiles. Because the class is sealed,
 * a when over it can cover every case without an else branch.
 */
package app.journey10

import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import mvi.UiEvent

sealed class JourneyAction : UiEvent {
    data class ShowAuctionWhisper(val message: String) : JourneyAction()
    data class ShowAlsalorWhisper(val message: String) : JourneyAction()
    data class ShareJourney(val url: String) : JourneyAction()
    data object ShowCancelError : JourneyAction()
    data class UpdateMiniGameVisibility(val isVisible: Boolean) : JourneyAction()
    data object ShowRenveNoDialog : JourneyAction()
    data class ShowDriverPhotoDialog(val driver: Driver) : JourneyAction()
    /**
     * Cancel confirmation and price info carry a ready bottom sheet configuration rather than raw
     * text.
     */
    data class ShowCancelConfirmation(val configuration: BottomSheetDialogConfiguration) : JourneyAction()
    data class ShowPriceInfoDialog(val configuration: BottomSheetDialogConfiguration) : JourneyAction()

    data class ShowPublicDriverProfile(val driver: Driver, val journeyId: String, val quaneVanName: String) : JourneyAction()
    data class ShowContactAuthoritiesInfo(val phoneNumber: String) : JourneyAction()
}
