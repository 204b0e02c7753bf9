/*
 * Defines the one-shot UI events a journey screen can emit, each carrying just the data its
 * dialog, share sheet or profile screen needs, while the object variant carries none.
 */
package app.journey.state4

import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import mvi.UiEvent

sealed class JourneyEffect : UiEvent {
    data object ShowRenveNoDialog : JourneyEffect()

    data class ShowContactAuthoritiesInfo(
        val phoneNumber: String,
    ) : JourneyEffect()

    data class ShowPriceInfoDialog(
        val configuration: BottomSheetDialogConfiguration,
    ) : JourneyEffect()

    data class ShareJourney(
        val url: String,
    ) : JourneyEffect()

    data class ShowDriverPhotoDialog(
        val driver: Driver,
    ) : JourneyEffect()

    data class ShowPublicDriverProfile(
        val driver: Driver,
        val journeyId: String,
        val quaneVanName: String,
    ) : JourneyEffect()
}
