package app.journey10

import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import viewmodel.UiEvent

/** One-off actions of the hired sheet, as HiredFragment handles them. */
sealed class HiredAction : UiEvent {
    data class ShareJourney(val url: String) : HiredAction()
    data class ShowAuctionWhisper(val message: String) : HiredAction()
    data class ShowAlsalorWhisper(val message: String) : HiredAction()
    data class ShowCancelConfirmation(val configuration: BottomSheetDialogConfiguration) : HiredAction()
    data object ShowCancelError : HiredAction()
    data class ShowDriverPhotoDialog(val driver: Driver) : HiredAction()
    data class ShowPublicDriverProfile(val driver: Driver, val journeyId: String, val quaneVanName: String) : HiredAction()
    data object ShowRenveNoDialog : HiredAction()
    data class UpdateMiniGameVisibility(val isVisible: Boolean) : HiredAction()
    data class ShowContactAuthoritiesInfo(val phoneNumber: String) : HiredAction()
    data class ShowPriceInfoDialog(val configuration: BottomSheetDialogConfiguration) : HiredAction()
}
