/*
 * Backs a screen for editing one trusted contact: a name, a phone number with a country prefix,
 * and an email. loadMiraTor combines phone-code data with the stored contact, and
 * applyPickedContact takes a snapshot of it in initialContact and seeds the state. Each edit,
 * whether typed, picked from the address book or chosen in the prefix picker, builds a new
 * ContactForm, checks it against the snapshot and the validators, and recomputes saveEnabled.
 * Saving and deleting go through updateMiraTorData, and one-off outcomes reach the UI through
 * sendEvent. Every Rx subscription is added to disposables.
 */
package app.mirator.presentation

import android.net.Uri
import android.util.Patterns
import analytics3.AnalyticsTrackerBase
import app.authentication.MobileDataProvider
import logging.Logger
import viewmodel.BaseViewModel
import app.rx.addTo
import safetynavigation.SafetyNavigator
import tracking.SafetyToolsTrackingEvent
import app.session2.ContactDataPicker
import app.session2.UserProfileSource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import contact.UpdateTrustedContactUseCase as UpdateMiraTorUseCase
import app.mirator.state.ContactScreenState
import app.mirator.state.MiraTorActionType
import app.mirator.state.MiraTorDialogAction
import app.mirator.state.MiraTorEvent
import app.mirator.state.MiraTorField
import app.mirator.state.MiraTorState
import app.mirator.state.MiraTorState2
import app.mirator.state.MiraTorState2.ContactForm
import app.user.ShowToolTipUseCase
import validators.PhoneValidator
import io.reactivex.Observable
import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.PhoneCode
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus
import user.TooltipType
import java.util.concurrent.TimeUnit

/**
 * Starts from a default MiraTorState. Handlers replace state only through updateState and report
 * outcomes through MiraTorEvent.
 */
class MiraTorViewModel(
    private val getProfileUseCase: UserProfileSource,
    private val getPhoneInformation: MobileDataProvider,
    private val updateMiraTor: UpdateMiraTorUseCase,
    private val getContactFromUriUseCase: ContactDataPicker,
    private val phoneValidator: PhoneValidator,
    private val shouldShowTooltip: ShowToolTipUseCase,
    private val safetyNavigator: SafetyNavigator,
    private val permissionChecker: PermissionRequester,
    private val permissionRequester: PermissionRequester2,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<MiraTorState, MiraTorEvent>(MiraTorState()) {

    /**
     * Snapshot of the contact as loaded, used to tell whether the form was edited. Only
     * applyPickedContact assigns it, so any path that reaches isContactChanged before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialContact: ContactForm

    /**
     * Each call switches to the Detail screen and schedules another tooltip check, so calling it
     * twice can emit TooltipShown twice.
     */
    fun onScreenShown() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.ScreenShown)
        updateState { state.copy(screenState = ContactScreenState.Detail) }
        scheduleTooltip()
    }

    /**
     * When the form differs from the snapshot, only the showError flag is set and nothing is
     * saved. When the form is unchanged, the screen is closed.
     */
    fun onSaveClicked() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.SaveClicked)
        if (isContactChanged(state.contactState.contact)) {
            updateState { state.copy(contactState = state.contactState.copy(showError = true)) }
        } else {
            sendEvent(MiraTorEvent.Close)
        }
    }

    /**
     * The save button is hidden for every action id, even unknown ones. Only DELETE tracks the
     * click and stores an empty Contact.
     */
    fun onDeleteAction(actionId: String) {
        updateState { state.copy(contactState = state.contactState.copy(showSaveButton = false)) }
        when (MiraTorActionType.fromId(actionId)) {
            MiraTorActionType.DELETE -> {
                analyticsService.trackEvent(SafetyToolsTrackingEvent.DeleteClicked)
                updateMiraTorData(Contact())
            }
            else -> Unit
        }
    }

    fun onConfirmAction(actionId: String) {
        // showError is cleared for every action id, so dismissing the dialog also removes the
        // error. Only CONFIRM closes the screen.
        updateState { state.copy(contactState = state.contactState.copy(showError = false,)) }
        when (MiraTorDialogAction.fromId(actionId)) {
            MiraTorDialogAction.CONFIRM -> {
                analyticsService.trackEvent(SafetyToolsTrackingEvent.ConfirmDelete)
                sendEvent(MiraTorEvent.Close)
            }
            else -> Unit
        }
    }

    /**
     * A null uri sends Error straight away and reads nothing.
     */
    fun onUriReceived(uri: Uri?) {
        uri?.let {
            getContactFromUriUseCase
                .readContactData(it)
                .applySingleScheduler(threadScheduler)
                .subscribe(
                    {
                        Logger.forObject(this).debug { "onContactSelected : $it" }
                        // Name, number and email are all replaced, and a field that is missing
                        // from the picked result becomes null. The current mobilePrefix is kept,
                        // so the picked number is checked against the prefix already selected.
                        val newContact = state.contactState.contact.copy(
                            name = it?.name,
                            mobileNumber = it?.phoneNumber,
                            email = it?.email,
                        )
                        updateState {
                            state.copy(
                                contactState = state.contactState.copy(
                                    contact = newContact,
                                    saveEnabled = canSaveForm(newContact) && isContactChanged(newContact)
                                )
                            )
                        }
                    },
                    {
                        // A failed read sends Error and logs the failure, and the form is left as
                        // it was.
                        sendEvent(MiraTorEvent.Error)
                        Logger.forObject(this).error(it) { "Failed to Read Contact" }
                    }
                )
                .addTo(disposables)
        } ?: run {
            sendEvent(MiraTorEvent.Error)
        }
    }

    fun onAddContactClicked() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.AddContactClicked)
        updateState { state.copy(contactState = state.contactState.copy(showSaveButton = true)) }
    }

    fun onFieldChanged(field: MiraTorField, value: String) {
        // This when is exhaustive over MiraTorField, so adding a field will not compile
        // until it is handled here.
        val newContact = when (field) {
            MiraTorField.NAME -> state.contactState.contact.copy(name = value)
            MiraTorField.PHONE_NUMBER -> state.contactState.contact.copy(mobileNumber = value)
            MiraTorField.EMAIL -> state.contactState.contact.copy(email = value)
        }
        // saveEnabled needs the form to be valid and also different from the snapshot. For
        // example, typing the name back to its loaded value, with no other edits, makes the form
        // equal to initialContact and disables saving.
        updateState {
            state.copy(
                contactState = state.contactState.copy(
                    contact = newContact,
                    saveEnabled = canSaveForm(newContact) && isContactChanged(newContact)
                )
            )
        }
    }

    /**
     * No scheduler is applied here, unlike the other streams. Each emission opens the prefix
     * picker, and errors are only logged.
     */
    fun loadPhoneInformation() {
        getPhoneInformation.execute()
            .subscribe(
                { onMobileDataReceived(it) },
                { Logger.forObject(this).error(it) { "Error fetching phone information" } }
            )
            .addTo(disposables)
    }

    /**
     * The first check goes through permissionChecker. Any status other than GRANTED falls back to
     * permissionRequester.requestContacts, and only a GRANTED result from either one opens the
     * contact picker. Denials send no event.
     */
    fun requestContactsPermission() {
        permissionChecker.requestPermissions(PermissionGroup.ContactsPermissionGroup) { state ->
            when (state) {
                PermissionStatus.GRANTED -> {
                    sendEvent(MiraTorEvent.ContactPickerOpen)
                }
                else -> {
                    permissionRequester.requestContacts { result ->
                        when (result) {
                            PermissionRequester2.PermissionResult.GRANTED -> {
                                sendEvent(MiraTorEvent.ContactPickerOpen)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    fun onRemoveContactClicked() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.RemoveContactClicked)
        updateMiraTorData(state.contactState.contact.toContact())
    }

    /**
     * Chooses the screen and error flags from whether a name exists, resolves the prefix, and
     * takes the snapshot.
     */
    fun applyPickedContact(mobileData: MobileData, contact: Contact) {
        // A contact with a null name opens the Overview screen with both the email and phone
        // errors shown. Any non-null name opens Detail with no errors.
        val hasName = contact.name != null
        val newState = if (hasName) {
            analyticsService.trackEvent(SafetyToolsTrackingEvent.ContactWithName)
            ContactScreenState.Detail
        } else {
            analyticsService.trackEvent(SafetyToolsTrackingEvent.ContactWithoutName)
            ContactScreenState.Overview
        }

        val defaultPhoneInfo = mobileData.getDefaultPhoneCode()
        // A contact without a country code is looked up by the default prefix. When the lookup
        // returns null, for example for a code missing from mobileData, the default PhoneCode is
        // used instead.
        val countryPhoneInfo = mobileData.getPhoneCodeFromPrefix(
            contact.mobileCountryCode ?: defaultPhoneInfo.prefix
        )

        initialContact = contact.toContactInfo(
            mobilePrefix = (countryPhoneInfo ?: defaultPhoneInfo).toMobilePrefix()
        )

        updateState {
            // The whole state is replaced, not copied, so earlier flags such as showSaveButton,
            // saveEnabled and isSaving fall back to the MiraTorState2 defaults.
            MiraTorState(
                screenState = newState,
                contactState = MiraTorState2(
                    contact = initialContact,
                    showEmailError = !hasName,
                    showPhoneError = !hasName,
                    hasName = hasName
                )
            )
        }
    }

    // Loads the phone information together with the stored trusted contact; an empty contact is used
    // when the profile cannot be read.
    fun loadMiraTor() {
        val phoneInformation = getPhoneInformation.execute()
        // A failed profile read, or a profile with no trusted contact, becomes an empty Contact,
        // so only errors from the phone information reach the warning handler.
        val storedContact = getProfileUseCase
            .fetchUserProfile(false)
            .map { it.user.miraTor ?: Contact() }
            .onErrorReturnItem(Contact())
        // zip pairs the n-th emission of each stream, so a pair is applied only once both sources
        // have emitted.
        Observable.zip(phoneInformation, storedContact) { mobileData, miraTor -> mobileData to miraTor }
            .applyObservableScheduler(threadScheduler)
            .subscribe(
                { pair -> applyPickedContact(pair.first, pair.second) },
                { Logger.forObject(this).warning { "Error getting Trusted Contact" } }
            )
            .addTo(disposables)
    }

    // Opens the prefix picker and stores the picked prefix when it differs from the current one.
    private fun onMobileDataReceived(mobileData: MobileData) {
        val currentState = state.contactState
        // The form's own prefix wins. The default phone code is used only when the form has none,
        // and that becomes the picker's preselected value.
        val localPrefix = currentState.contact.mobilePrefix?.prefix ?: mobileData.getDefaultPhoneCode().prefix
        safetyNavigator.showPhonePrefixPicker(mobileData, localPrefix) { phoneInfo ->
            if (localPrefix != phoneInfo.prefix) {
                val newContact = currentState.contact.copy(
                    mobilePrefix = ContactForm.MobilePrefix(
                        prefix = phoneInfo.prefix,
                        flagUrl = phoneInfo.flagUrl
                    )
                )
                updateState {
                    state.copy(
                        contactState = currentState.copy(
                            contact = newContact,
                            saveEnabled = canSaveForm(newContact) && isContactChanged(newContact)
                        )
                    )
                }
            }
        }
    }

    /**
     * Null or blank input is rejected before the pattern is applied.
     */
    private fun isValidEmail(contactInfo: ContactForm): Boolean {
        val email = contactInfo.email
        return !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun hasValidPhone(contactInfo: ContactForm): Boolean {
        val phone = contactInfo.mobileNumber
        val prefix = contactInfo.mobilePrefix?.prefix

        // Three things must hold: the number is non-blank, the prefix is present and non-blank,
        // and phoneValidator accepts the pair. Without a prefix the phone counts as invalid
        // whatever the digits are.
        return !phone.isNullOrBlank() &&
            prefix != null && !prefix.isBlank() && phoneValidator.isValid(prefix, phone)
    }

    private fun canSaveForm(contactInfo: ContactForm): Boolean {
        // A null or whitespace-only name fails, so a name of "  " blocks saving even with a valid
        // email.
        val hasName = contactInfo.name?.isNotBlank() == true

        // A name plus one valid channel is enough. For example, name "A", a blank phone and a
        // valid email gives true.
        return hasName && (hasValidPhone(contactInfo) || isValidEmail(contactInfo))
    }

    /**
     * Relies on ContactForm equality, which is structural because the form is a data class that is
     * copied with copy().
     */
    private fun isContactChanged(contactInfo: ContactForm) = initialContact != contactInfo

    /**
     * Each emission is delayed by one second. Only true sends TooltipShown, and errors are
     * ignored.
     */
    private fun scheduleTooltip() {
        shouldShowTooltip
            .executeScheduled(TooltipType.MiraTorPicker)
            .delay(1, TimeUnit.SECONDS)
            .applyObservableScheduler(threadScheduler)
            .subscribe(
                {
                    if (it) {
                        sendEvent(MiraTorEvent.TooltipShown)
                    }
                },
                {}
            )
            .addTo(disposables)
    }

    private fun updateMiraTorData(contact: Contact) {

        // isSaving is raised before the request so the UI can show progress. The error branch
        // lowers it again.
        updateState { state.copy(contactState = state.contactState.copy(isSaving = true)) }

        updateMiraTor
            .update(contact)
            .applyObservableScheduler(threadScheduler)
            .subscribe(
                {
                    // The event is chosen from the Contact that was sent, not from any response
                    // value, so a null name sends ContactHasNoName.
                    if (contact.name != null) {
                        sendEvent(MiraTorEvent.ContactHasName)
                    } else {
                        sendEvent(MiraTorEvent.ContactHasNoName)
                    }
                },
                {
                    Logger.forObject(this).error(it) { "Failed to update Trusted Contact" }
                    updateState { state.copy(contactState = state.contactState.copy(isSaving = false)) }
                    sendEvent(MiraTorEvent.Error)
                }
            )
            .addTo(disposables)
    }
}

/**
 * The form's prefix string becomes mobileCountryCode and flagUrl is dropped, so a saved and
 * reloaded contact gets its flag from the mobileData lookup in applyPickedContact.
 */
private fun ContactForm.toContact() = Contact(
    name = this.name,
    mobileCountryCode = this.mobilePrefix?.prefix,
    mobileNumber = this.mobileNumber,
    email = this.email
)

/**
 * The prefix is passed in because Contact holds only a code string and no flag.
 */
private fun Contact.toContactInfo(mobilePrefix: ContactForm.MobilePrefix) = ContactForm(
    name = name,
    mobilePrefix = mobilePrefix,
    mobileNumber = mobileNumber,
    email = email
)

private fun PhoneCode.toMobilePrefix() = ContactForm.MobilePrefix(
    prefix = this.prefix,
    flagUrl = this.flagUrl
)
