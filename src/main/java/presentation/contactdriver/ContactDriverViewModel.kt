/*
 * Holds the driver's details from setDriverInfo and turns a call tap into a masked-number request;
 * setDriverInfo must come first, since the call uses the phone it stored.
 */
package presentation.contactdriver

import analytics3.AnalyticsTrackerBase
import app.contact.driver.ContactDriverViewState
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.user.CurrentUserUseCase
import phonemask.GetPhoneMasked
import viewmodel.BaseViewModel

/**
 * The contact-the-driver screen: shows the driver, and on call asks for the masked number that
 * reaches the driver's phone and opens the dialer with it.
 */
class ContactDriverViewModel(
    private val getPhoneMasked: GetPhoneMasked,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val navigator: ContactDriverNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<ContactDriverViewState, Unit>(ContactDriverViewState()) {

    /**
     * Kept outside the view state; empty until setDriverInfo is called, then sent as it was given.
     */
    private var driverPhone = ""

    fun setDriverInfo(driverName: String, driverPhoto: String, driverPhone: String) {
        this.driverPhone = driverPhone
        updateState { copy(driverName = driverName, driverPhoto = driverPhoto) }
        analyticsService.trackEvent(ContactDriverEvent.ScreenDisplayEvent)
    }

    fun onCallClick() {
        analyticsService.trackEvent(ContactDriverEvent.ConfirmClickEvent)
        // Loading is set before the request and cleared on both success and error, so the button
        // comes back after either outcome.
        updateState { copy(loading = true) }
        // Only the first masked number is taken; a stream that ends empty becomes an error and is
        // handled like any other failure.
        getPhoneMasked.execute(driverPhone)
            .firstOrError()
            .applySingleScheduler(threadScheduler)
            .subscribe({ masked ->
                updateState { copy(loading = false) }
                navigator.dialPhoneNumber(masked)
            }, { error ->
                updateState { copy(loading = false) }
                // A failure only clears loading and records its message, empty when there is none;
                // nothing is shown to the rider.
                analyticsService.trackEvent(ContactDriverEvent.ErrorEvent(error.message.orEmpty()))
            }).track()
    }

    fun onCloseClick() {
        analyticsService.trackEvent(ContactDriverEvent.CancelEvent)
        navigator.goBack()
    }
}
