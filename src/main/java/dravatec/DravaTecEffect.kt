package dravatec

import androidx.compose.ui.focus.FocusRequester
import bottomsheet.BottomSheetDialogConfiguration
import app.ui.whispers.WhisperType
import presentation.UiEvent

/**
 * Events for the UI, kept apart from DravaTecState. RequestFocus pairs a field index with the
 * FocusRequester to focus.
 */
sealed class DravaTecEffect : UiEvent {

    data object ShowLocationPermissionError : DravaTecEffect()

    data object OpenRiderGuestDialog : DravaTecEffect()

    data class ShowWhisper(val message: String, val type: WhisperType) : DravaTecEffect()

    data class RequestFocus(
        val index: Int,
        val focusRequester: FocusRequester
    ) : DravaTecEffect()

    data class ShowDuplicatedFavDialog(val dialogConfig: BottomSheetDialogConfiguration) :
        DravaTecEffect()
}
