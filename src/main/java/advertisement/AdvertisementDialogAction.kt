/*
 * Declares the single UI event the advertisement dialog can emit: closing.
 */
package advertisement

import viewmodel.UiEvent

internal sealed class AdvertisementDialogAction : UiEvent {
    data object CloseDialog : AdvertisementDialogAction()
}
