/*
 * Presenter for a form that edits or clears a single contact stored on the user's profile. On
 * attach it loads the profile; that either fills the form from the existing contact or only
 * preselects the user's own phone prefix. Each field update replaces the live form values, and
 * every replacement saves the phone-prefix view state and recomputes the save button against the
 * initially loaded contact. Saving and clearing both go through saveContact, and the navigator
 * gets the result. Methods that read profile directly need the profile load to have finished
 * first.
 */
package app.mirator

import my.account.AccountNavigator
import my.account.MiraTorResult
import app.contact.UpdateMiraTorUseCase
import app.disposables.addTo
import logging.Logger
import app.phoneprefix.PhonePrefixSelectorView
import app.phoneprefix.PhonePrefixSelectorViewState
import app.profile.ProfileSummary
import app.rx.subscribeBy
import app.session2.UserProfileSource
import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.contact.Contact
import kotlin.properties.Delegates
import presentation.base2.BasePresenter

internal class MiraTorPresenter(
    private val getProfileUseCase: UserProfileSource,
    private val updateMiraTorUseCase: UpdateMiraTorUseCase,
    private val viewStateSaver: ViewStateWriter,
    private val navigator: AccountNavigator,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<MiraTorView>() {
    private lateinit var profile: ProfileSummary
    private var initialFormValues: ContactFormValues? = null
    /**
     * Each assignment runs the callback after the new value is stored, so getFormValues() already
     * returns the new values there; a null mobileCC is saved as an empty prefix.
     */
    private var liveFormValues: ContactFormValues
            by Delegates.observable(ContactFormValues()) { _, _, new ->
                val phonePrefixState = PhonePrefixSelectorViewState(getFormValues().mobileCC.orEmpty())
                viewStateSaver.saveState(PhonePrefixSelectorView::class, phonePrefixState)
                updateSaveButton(getFormValues())
            }

    internal fun goBack() = navigator.goBack()

    /**
     * Save is enabled only when the values differ from the initial ones and also pass isValid;
     * otherwise it is disabled.
     */
    internal fun updateSaveButton(formValues: ContactFormValues) {
        if (hasChanges(formValues)) {
            if (formValues.isValid()) {
                view?.enableSave()
            } else {
                view?.disableSave()
            }
        } else {
            view?.disableSave()
        }
    }

    internal fun setFormValues(formValues: ContactFormValues) {
        liveFormValues = formValues
    }

    internal fun applyPhonePrefix(prefix: String) {
        val phonePrefix = findPrefix(prefix)
        view?.showPhonePrefix(phonePrefix)
        setFormValues(getFormValues().copy(mobileCC = prefix))
    }

    /**
     * Needs profile to be set. An existing contact wins and returns early; otherwise only the
     * user's own country code is applied.
     */
    internal fun applyProfile() {
        with(profile.user) {
            miraTor?.let { contact ->
                applyContact(contact)
                return
            }
            applyPhonePrefix(phoneNumber.countryCode)
        }
    }

    /**
     * initialFormValues keeps the mapped contact as the baseline for hasChanges, while the live
     * form gets a copy of it. applyPhonePrefix runs last and writes mobileCC again; when the
     * contact has no country code, the profile's code is written, so the live values then differ
     * from the baseline.
     */
    internal fun applyContact(contact: Contact) {
        val formValues = contact.toFormValues()
            .also { initialFormValues = it }
            .copy()
        setFormValues(formValues)
        view?.showFormValues(getFormValues())
        view?.showExistingContact()
        applyPhonePrefix(contact.mobileCountryCode ?: profile.user.phoneNumber.countryCode)
    }

    /**
     * On success only onSuccess runs and loading is not hidden here; on error loading is hidden
     * and an error shown. The subscription joins subscriptions.
     */
    internal fun saveContact(contact: Contact, onSuccess: () -> Unit) {
        view?.hideKeyboard()
        view?.showLoading()
        updateMiraTorUseCase.execute(contact).applyFlowableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    view?.hideLoading()
                    view?.showSaveError()
                },
                onSuccess = { onSuccess() }
            ).addTo(subscriptions)
    }

    /**
     * Matches the exact prefix string among the profile's countries; without a match it falls back
     * to a prefix built from the string alone.
     */
    private fun findPrefix(prefix: String) = profile.mobileData.allCountries
        .find { it.prefix == prefix }
        ?.toPhonePrefix() ?: ContactFormPhonePrefix(prefix)

    private fun getFormValues(): ContactFormValues = liveFormValues

    /**
     * Returns true when a dialog is shown for unsaved changes, and false after navigating back.
     */
    internal fun onBackPressed(): Boolean {
        val hasChanges = hasChanges(getFormValues())
        return if (hasChanges) {
            view?.showUnsavedChangesDialog()
            true
        } else {
            navigator.goBack()
            false
        }
    }

    /**
     * While no contact was applied, initialFormValues is null, so any form values count as
     * changed.
     */
    internal fun hasChanges(formValues: ContactFormValues) = initialFormValues != formValues

    override fun onAttachedHook() {
        super.onAttachedHook()
        view?.showLoading()
        // A cached profile is accepted. On failure a log is written and loading is hidden; profile
        // stays unset.
        getProfileUseCase.fetchUserProfile(forceFetch = false)
            .applyFlowableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    Logger.from(this).d { "Error getting user profile" }
                    view?.hideLoading()
                },
                onSuccess = ::onProfileLoaded
            ).addTo(subscriptions)
    }

    private fun onProfileLoaded(profileSummary: ProfileSummary) {
        profile = profileSummary
        applyProfile()
        view?.hideLoading()
    }

    internal fun onAddContactClicked() {
        // Saves a contact whose four fields are all null, then reports DELETE_SUCCESS.
        saveContact(contact = Contact(null, null, null, null)) {
            navigator.onMiraTorResult(MiraTorResult.DELETE_SUCCESS)
        }
    }

    /**
     * Returns Unit when no view is attached.
     */
    internal fun showContactPicker() = view?.showContactPicker() ?: Unit

    internal fun updateEmail(email: String) = setFormValues(getFormValues().copy(email = email))

    internal fun updateName(name: String) = setFormValues(getFormValues().copy(name = name))

    internal fun updateNumber(number: String) = setFormValues(getFormValues().copy(mobileNumber = number))

    internal fun updatePrefix(prefix: String) = applyPhonePrefix(prefix)

    /**
     * Does nothing until the profile is loaded; with no prefix chosen, the user's own country code
     * is passed as selected.
     */
    internal fun showProfileDetails() = with(getFormValues()) {
        view?.takeIf { ::profile.isInitialized }
            ?.showMobileData(profile.mobileData, mobileCC ?: profile.user.phoneNumber.countryCode)
    }

    internal fun onSaveClicked() = saveContact(getFormValues().toContact()) {
        navigator.onMiraTorResult(MiraTorResult.ADD_SUCCESS)
    }
}
