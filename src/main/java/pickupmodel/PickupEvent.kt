package pickupmodel

import androidx.annotation.StringRes
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import mvi.UiEvent
import whisper.WhisperType

/** One-off events of the pickup sheet: sharing, the safety kit, the driver's photo and profile, dialogs and messages. */
sealed class PickupEvent : UiEvent {
    data class ShareJourney(val url: String) : PickupEvent()
    data object Help : PickupEvent()
    data class DriverClick(val driver: Driver) : PickupEvent()
    data class DriverChat(val driver: Driver, val journeyId: String, val quaneVanName: String) : PickupEvent()
    data class PhoneClick(val phoneNumber: String) : PickupEvent()
    data class ConfigurationClick(val configuration: BottomSheetDialogConfiguration) : PickupEvent()
    data class ConfigurationSheet(val configuration: BottomSheetDialogConfiguration) : PickupEvent()
    data class Message(@StringRes val res: Int, val type: WhisperType) : PickupEvent()
}
