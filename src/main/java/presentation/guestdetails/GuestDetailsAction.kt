/*
 * Defines the user events a view emits as UiEvent values.
 */
package presentation.guestdetails

import com.cydaza.rider.domain.mobiledata.MobileData
import viewmodel.UiEvent

sealed class GuestDetailsAction: UiEvent {
    /**
     * Carries the edited mobile data together with the field's current text.
     */
    class MobileDataChangedAction(
        val mobileData: MobileData,
        val current: String
    ): GuestDetailsAction()

    class TermsAndConditionsAction(val termsAndConditionsUrl: String): GuestDetailsAction()

    data object Continue : GuestDetailsAction()
}
