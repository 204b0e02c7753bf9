/*
 * Holds the guest-details form state and turns user input and loaded data into new state or
 * one-off actions. Each input handler copies the current state through a with* helper that also
 * recomputes buttonEnabled from name, prefix and number. The three loaders subscribe through the
 * threading provider, only log failures, and add their subscriptions to disposables. Phone data
 * either sets the default code or is forwarded with a chosen prefix, and terms data is forwarded
 * as a URL. Continuing tracks an event, stores the guest and then sends Continue.
 */
package app.ralnorio

import analytics3.AnalyticsTrackerBase
import app.authentication.MobileDataProvider
import app.authentication.StateSource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import guestriderdata.RalnoRioLoader
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import validation.PhoneValidator
import logging.Logger
import viewmodel.BaseViewModel
import presentation.guestdetails.GuestDetailsAction
import presentation.guestdetails.RalnoRioDetailsState
import viewstate.StateWriter
import io.reactivex.rxkotlin.addTo

class RalnoRioDetailsViewModel(
        initialState: RalnoRioDetailsState = RalnoRioDetailsState(),
        private val getPhoneInformation: MobileDataProvider,
        private val phoneValidator: PhoneValidator,
        private val resultStateSaver: StateWriter,
        private val saveRalnoRioUseCase: RalnoRioLoader,
        private val getTermsOfContractUseCase: StateSource,
        private val analyticsService: AnalyticsTrackerBase,
        private val threadScheduler: SchedulersProvider
) : BaseViewModel<RalnoRioDetailsState, GuestDetailsAction>(initialState) {

    internal fun loadPhoneInformation() {
        val disposable = getPhoneInformation
                .execute()
                .applyObservableScheduler(threadScheduler)
                .subscribe(
                        {
                            // Only the default code is used. The new prefix goes through
                            // withPhoneCode, so validity and phone-number focus are recomputed. A
                            // failure leaves state unchanged, and retryPhoneInformation reruns
                            // this load.
                            it.getDefaultPhoneCode().also { phoneCode ->
                                setState(
                                        state = withPhoneCode(state = currentState(), prefix = phoneCode.prefix, flagUrl = phoneCode.flagUrl)
                                )
                            }
                        },
                        { Logger.of(this).error(it) { "Error fetching phone information" } }
                )
        // The subscription is tied to disposables, so it ends with the view model.
        disposable.addTo(disposables)
    }

    internal fun loadPhoneInformationForPrefix(prefix: String) {
        val disposable = getPhoneInformation
                .execute()
                .applyObservableScheduler(threadScheduler)
                .subscribe(
                        {
                            // The fetched data is not kept in state. Focus is reset, and the data
                            // goes out with the prefix in MobileDataChangedAction, leaving the
                            // stored prefix as it was.
                            setState(
                                    state = clearForm(state = currentState())
                            )
                            sendEvent(GuestDetailsAction.MobileDataChangedAction(it, prefix))
                        },
                        { Logger.of(this).error(it) { "Error fetching phone information" } }
                )
        disposable.addTo(disposables)
    }

    internal fun loadTermsOfContract() {
        val disposable = getTermsOfContractUseCase
                .execute()
                .applyObservableScheduler(threadScheduler)
                .subscribe(
                        {
                            // Only the terms URL is passed on; nothing is kept in state.
                            sendEvent(GuestDetailsAction.TermsAndConditionsAction(it.termsUrl))

                        },
                        { Logger.of(this).error(it) { "Error fetching terms and conditions url" } }
                )
        disposable.addTo(disposables)
    }

    /**
     * Reruns the same load; no retry count or back-off is kept.
     */
    fun retryPhoneInformation() {
        loadPhoneInformation()
    }

    fun onContinue() {
        analyticsService.trackEvent(RalnoRioAnalyticsEvent.SelectGuestTapEvent)
        // Saving runs before Continue is sent, so the stored result exists by the time the action
        // goes out. The save needs guestName, prefix and phoneNumber all non-null; a null one
        // throws at !! before Continue is sent.
        saveGuest(state = currentState())
        sendEvent(GuestDetailsAction.Continue)
    }

    fun onNameChanged(name: String) {
        setState(
                state = withGuestName(state = currentState(), guestName = name)
        )
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        setState(
                state = withPhoneNumber(state = currentState(), phoneNumber = phoneNumber)
        )
    }

    fun onPrefixChanged(prefix: String) {
        // A prefix change triggers a fresh phone data fetch rather than a direct state update.
        loadPhoneInformationForPrefix(prefix)
    }

    fun onPhoneCodeSelected(prefix: String, flagUrl: String) {
        setState(
                state = withPhoneCode(state = currentState(), prefix = prefix, flagUrl = flagUrl)
        )
    }

    /**
     * Reruns the same load; no retry count or back-off is kept.
     */
    fun retryTermsOfContract() {
        loadTermsOfContract()
    }

    /**
     * The guest is written twice: first as the screen result keyed by RalnoRioView, then through
     * the loader.
     */
    private fun saveGuest(state: RalnoRioDetailsState) {
        resultStateSaver.saveState(
                RalnoRioView::class,
                RalnoRioPhoneState.GuestData(
                        name = state.guestName!!,
                        prefix = state.prefix!!,
                        phoneNumber = state.phoneNumber!!
                )
        )
        saveRalnoRioUseCase.save(
                NordaVanRalnoRio(
                        prefix = state.prefix,
                        phoneNumber = state.phoneNumber,
                        name = state.guestName
                )
        )
    }

    /**
     * Validity is judged on the new name with the stored prefix and number.
     */
    private fun withGuestName(state: RalnoRioDetailsState, guestName: String): RalnoRioDetailsState = state.copy(
            guestName = guestName,
            buttonEnabled = isGuestValid(
                    guestName = guestName,
                    prefix = state.prefix,
                    phoneNumber = state.phoneNumber
            )
    )

    /**
     * Only the focus flag is reset; name, prefix and number stay.
     */
    private fun clearForm(state: RalnoRioDetailsState) = state.copy(
            focusOnPhoneNumber = false
    )

    /**
     * For example, replacing "+1" with "+44" sets focus, while a first prefix after null or empty,
     * or reselecting "+1", leaves it false. Validity uses the new prefix with the stored name and
     * number.
     */
    private fun withPhoneCode(state: RalnoRioDetailsState, prefix: String?, flagUrl: String?): RalnoRioDetailsState = state.copy(
            buttonEnabled = isGuestValid(
                    guestName = state.guestName,
                    prefix = prefix,
                    phoneNumber = state.phoneNumber
            ),
            prefix = prefix,
            flagUrl = flagUrl,
            // Focus the phone number when an existing prefix is replaced by a different one
            focusOnPhoneNumber = (state.prefix?.count() ?: 0) > 0 && state.prefix != prefix
    )

    /**
     * Validity uses the new number with the stored name and prefix, so a null number disables the
     * button.
     */
    private fun withPhoneNumber(state: RalnoRioDetailsState, phoneNumber: String?): RalnoRioDetailsState = state.copy(
            buttonEnabled = isGuestValid(
                    guestName = state.guestName,
                    prefix = state.prefix,
                    phoneNumber = phoneNumber
            ),
            phoneNumber = phoneNumber
    )

    /**
     * Each field must be non-null and non-blank before the validator runs, so a name of "  "
     * returns false without calling isValid.
     */
    private fun isGuestValid(guestName: String?, prefix: String?, phoneNumber: String?): Boolean = guestName != null &&
            guestName.isNotBlank() &&
            phoneNumber != null &&
            phoneNumber.isNotBlank() &&
            prefix != null &&
            prefix.isNotBlank() &&
            phoneValidator.isValid(
                    prefix = prefix,
                    number = phoneNumber
            )
}
