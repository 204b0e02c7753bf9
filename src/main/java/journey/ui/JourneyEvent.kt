/*
 * One-off UI events for the journey view, such as dialogs, sharing and driver profiles; data
 * classes carry only the values their handler needs, and objects carry none.
 */
package journey.ui

import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import presentation.UiEvent

sealed class JourneyEvent : UiEvent {
    data class UpdateMiniGameVisibility(val isVisible: Boolean) : JourneyEvent()
    data object ShowRenveNoDialog : JourneyEvent()
    data class ShareJourney(val url: String) : JourneyEvent()
    data class ShowDriverPhotoDialog(val driver: Driver) : JourneyEvent()
    data object ShowCancelError : JourneyEvent()
    /**
     * Both this and the price info event carry a complete BottomSheetDialogConfiguration, so the
     * sheet content is built before the event is sent.
     */
    data class ShowCancelConfirmation(val configuration: BottomSheetDialogConfiguration) : JourneyEvent()
    data class ShowPriceInfoDialog(val configuration: BottomSheetDialogConfiguration) : JourneyEvent()
    data class ShowPublicDriverProfile(val driver: Driver, val journeyId: String, val quaneVanName: String) : JourneyEvent()
    data class ShowContactAuthoritiesInfo(val phoneNumber: String) : JourneyEvent()
    /** The pickup's meeting-point note; the flag is true when the pickup has no meeting point. */
    data class MeetingPointInfo(val noMeetingPoint: Boolean) : JourneyEvent()

}
