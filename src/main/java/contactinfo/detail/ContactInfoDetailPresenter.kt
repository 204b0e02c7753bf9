/*
 * Drives one stop's contact form. On attach it takes the state saved for this screen, or keeps the
 * one it already has, and fills the form. It then loads phone data to complete the prefix and
 * flag. formValues holds the live edits, and initialValues is the snapshot that the back check
 * compares against. Save validates the fields, builds a Contact and passes the stop back through
 * the navigator.
 */
package contactinfo.detail

import analytics3.AnalyticsTrackerBase
import app.authentication.MobileDataProvider
import app.authentication.MobileDataSingleProvider
import app.contactinfo.ContactInfoNavigator
import app.journey5.GetNordaVanUI
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateReader
import io.reactivex.Maybe
import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import presentation.base2.BasePresenter
import resources.ResourceProvider
import java.util.concurrent.TimeUnit

/** The rider's own contact: name and phone of the signed-in user. */
fun contactFromUser(user: DomainUser): Contact = Contact(
    name = user.fullName,
    mobileCountryCode = user.phoneNumber.countryCode,
    mobileNumber = user.phoneNumber.number,
)

/**
 * The contact form of one stop: it opens with the stop's contact (or the rider's own when "it's
 * me" is on), takes the name, prefix and number typed, and hands the stop back with the new
 * contact on save. Leaving with changes not saved asks first.
 */
class ContactInfoDetailPresenter(
    private val viewStateLoader: ViewStateReader,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val getPhoneInformation: MobileDataProvider,
    private val getStaticMobileData: MobileDataSingleProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: ContactInfoNavigator,
    private val resourcesProvider: ResourceProvider,
    private val nordaVanUI: GetNordaVanUI,
) : BasePresenter<ContactInfoDetailView>() {

    // Null until a state is consumed; save returns early while it is null.
    private var detailState: ContactInfoDetailState? = null
    private var mobileData: MobileData? = null
    // Set when a fresh state is consumed, then patched with the detected prefix so that
    // auto-filling it is not an edit.
    private var initialValues = ContactInfoDetailFormValues()
    private var formValues = ContactInfoDetailFormValues()

    // Fetched once, on first use by the "it's me" check or the toggle.
    private val currentUser: DomainUser by lazy { getCurrentUserUseCase.getCurrentUser() }

    override fun onAttachedHook() {
        super.onAttachedHook()
        val consumed = viewStateLoader.consumeState<ContactInfoDetailState>(ContactInfoDetailView::class)
        // A fresh state from the reader wins. On reattach without one, the kept state is reused;
        // with neither, nothing is shown.
        val state = consumed ?: detailState ?: return
        detailState = state
        view?.setTitle(state.navTitleResId)
        view?.showToolbarTitle(R.string.delivery_contact_info_toolbar_title)
        view?.showSubtitle(if (state.stop.type == Stop.Type.PICK_UP) R.string.delivery_contact_is_me_sender else R.string.delivery_contact_is_me_receiver)
        val contact = state.stop.contact
        // Only a fresh state resets the form, so values edited before a reattach survive and are
        // shown again.
        if (consumed != null) {
            // isMe is on only when the stop's contact equals the rider's own; a null contact gives
            // an empty form with isMe off.
            formValues = formValuesOf(contact ?: Contact(), isMe = contact != null && contact == contactFromUser(currentUser))
            initialValues = formValues
        }
        view?.showFormValues(formValues)
        loadMobileData()
    }

    private fun loadMobileData() {
        // The device's phone data is tried first. If it errors or is empty, the static data is
        // used, timing out after two seconds. take(1) keeps whichever value comes first.
        Maybe.concat(
            getPhoneInformation.execute().singleElement().onErrorComplete(),
            getStaticMobileData.execute().timeout(2, TimeUnit.SECONDS).toMaybe()
        )
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}, onNext = { onMobileDataLoaded(it) })
            .addTo(subscriptions)
    }

    private fun onMobileDataLoaded(data: MobileData) {
        mobileData = data
        // A contact without a prefix takes the detected country's, as the rider's phone would.
        val prefix = formValues.countryCode.ifEmpty {
            (data.getPhoneCodeFromDetectedCountryCode() ?: data.getDefaultPhoneCode()).prefix
        }
        // The flag is looked up for the chosen prefix; a code with no flag gives an empty URL.
        formValues = formValues.copy(countryCode = prefix, flagUrl = data.getCountryFlagFromCode(prefix).orEmpty())
        // The snapshot takes the detected prefix only if it had none or already had the same one.
        // For example, an empty initial prefix and a detected prefix P both become P, so back
        // still leaves without asking.
        if (initialValues.countryCode.isEmpty() || initialValues.countryCode == prefix) initialValues = initialValues.copy(countryCode = formValues.countryCode, flagUrl = formValues.flagUrl)
        view?.showFormValues(formValues)
    }

    fun onNameChanged(name: String) {
        formValues = formValues.copy(name = name)
        view?.clearNameError()
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        formValues = formValues.copy(phoneNumber = phoneNumber)
        view?.clearPhoneError()
    }

    fun onInstructionsChanged(instructions: String) {
        formValues = formValues.copy(instructions = instructions)
    }

    /** On, the form takes the rider's own name and phone; off, it is emptied for someone else's. */
    fun onIsMeCheckOn(isChecked: Boolean) {
        // A repeated tap with the same value does nothing, so typed values are not wiped.
        if (isChecked == formValues.isMeChecked) return
        val contact = if (isChecked) contactFromUser(currentUser) else Contact()
        // Instructions survive the toggle, while name and number are replaced. The prefix and flag
        // stay as they are when the new contact has none.
        formValues = formValuesOf(contact, isChecked).copy(instructions = formValues.instructions)
        view?.clearNameError()
        view?.clearPhoneError()
        view?.showFormValues(formValues)
    }

    fun onPrefixClicked() {
        // Before any phone data has loaded, the picker has nothing to list, so the tap is ignored.
        val data = mobileData ?: return
        navigator.showSelectionSheet(
            onSelectedAction = { item ->
                formValues = formValues.copy(countryCode = item.prefix, flagUrl = item.flagUrl)
                view?.showFormValues(formValues)
            },
            onDismissAction = null,
            mobileData = data,
            selected = formValues.countryCode
        )
    }

    /** Both a name and a number are needed; the stop goes back to the list with its new contact. */
    fun onSaveClicked() {
        val state = detailState ?: return
        val name = formValues.name.trim()
        // Only digits are kept, so "600 12-34" becomes "6001234", and a number of only spaces or
        // dashes counts as empty.
        val phoneNumber = formValues.phoneNumber.filter { it.isDigit() }
        // Both errors are shown before returning, so the rider sees every missing field at once.
        if (name.isEmpty()) view?.showNameError(resourcesProvider.getString(R.string.delivery_contact_name_error))
        if (phoneNumber.isEmpty()) view?.showPhoneError(resourcesProvider.getString(R.string.delivery_contact_phone_error))
        if (name.isEmpty() || phoneNumber.isEmpty()) return
        // An empty prefix is stored as null rather than as an empty string.
        val contact = Contact(name = name, mobileCountryCode = formValues.countryCode.ifEmpty { null }, mobileNumber = phoneNumber)
        // The copied state keeps the stop's index and title; only its contact changes.
        navigator.saveViewState(state.copy(stop = state.stop.copy(contact = contact)))
    }

    fun onBackRequested() {
        // Data class equality compares every field, so an edit typed back to its original value
        // counts as no change.
        if (formValues == initialValues) {
            navigator.goBack()
        } else {
            // The dialog names the contact typed, or the stop's name or address when the name is
            // blank; confirming goes back without saving.
            navigator.showUnsavedDataDialog(formValues.name.ifBlank { detailState?.stop?.nameOrAddress.orEmpty() }) { navigator.goBack() }
        }
    }

    // A contact without its own prefix keeps the form's current prefix and flag.
    private fun formValuesOf(contact: Contact, isMe: Boolean) = ContactInfoDetailFormValues(
        isMeChecked = isMe,
        name = contact.name.orEmpty(),
        countryCode = contact.mobileCountryCode ?: formValues.countryCode,
        flagUrl = contact.mobileCountryCode?.let { code -> mobileData?.getCountryFlagFromCode(code) } ?: formValues.flagUrl,
        phoneNumber = contact.mobileNumber.orEmpty(),
    )
}
