/*
 * Defines the one-shot checkout UI events as a sealed hierarchy, so a `when` over them can be
 * exhaustive. Object events are plain signals, while the data classes carry the values the view
 * needs to show them.
 */
package checkout2

import journey.NordaVan
import viewmodel.UiEvent
import java.util.Date
import scaaction.ScaAction

internal sealed class CheckoutEvent : UiEvent {
    data object ShowLocationError : CheckoutEvent()
    data object ShowProductNotSelectableWhisper : CheckoutEvent()
    data object ShowAuctionMinPriceChangedError : CheckoutEvent()
    data object ShowDiscardReservationChangesDialog : CheckoutEvent()

    data class ShowTOSInfo(val remainingTimeMinutes: Int) : CheckoutEvent()
    /**
     * Both values may be null; the picker receives them without checks or defaults.
     */
    data class ShowReservePicker(val date: Date?, val minMinutesForToday: Long?) : CheckoutEvent()

    internal data object PaymentMethodAdded : CheckoutEvent()
    /**
     * The error and timeout dialogs carry the same fields, and nordaVan may be null in
     * both.
     */
    data class ShowSCAErrorDialog(val nordaVan: NordaVan?, val action: ScaAction) :
        CheckoutEvent()

    data class ShowSCATimeoutDialog(val nordaVan: NordaVan?, val action: ScaAction) :
        CheckoutEvent()
}
