/*
 * Runs the screen for adding, editing or deleting one billing email in a company's email list. The
 * selected email and full list come from initialState, and every change goes into a Compose
 * MutableState<EditEmailState> that the UI observes. updateState fills the title and labels, and
 * onEmailChanged re-checks each keystroke. Save and delete build a whole new list and send it
 * through editMyCompanyEmailUseCase. On success the presenter tracks the action, writes a
 * MyCompanyBillingResultState for BillingContactView and navigates back; on error it clears the
 * loading flags and shows a generic message.
 */
package company.editemail

import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import analytics.AnalyticsTracker
import app.company.billing.BillingContactEmailState
import app.company.billing.BillingContactView
import app.company.billing.BillingEmailAction
import app.company.billing.MyCompanyBillingResultState
import app.company.billing.toStateEmail
import disposables.addTo
import app.reactive.subscribeWithCallbacks
import viewstate.StateWriter
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.ui.ImageSource
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import app.viewstate.ViewStateReader
import com.google.gson.Gson
import com.solvovo.passenger.android.R
import domain.company.BillingEmail
import domain.company.EditMyCompanyEmailUseCase
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import presentation.base2.BasePresenter
import presentation.mycompany.MyCompanyNavigator
import resources.ResourceProvider

internal class EditEmailPresenter(
    private val resourcesProvider: ResourceProvider,
    private val companyNavigator: MyCompanyNavigator,
    private val analyticsService: AnalyticsTracker,
    private val threadScheduler: SchedulersProvider,
    private val editMyCompanyEmailUseCase: EditMyCompanyEmailUseCase,
    private val viewStateLoader: ViewStateReader,
    private val resultStateSaver: StateWriter
) : BasePresenter<EditEmailView>() {

    // Restored from the view's saved state when present, otherwise loaded; the view keeps it for later saving.
    val initialState: EditEmailViewState by object : ReadWriteProperty<Any?, EditEmailViewState> {
        // Being initialized is what marks the restore as done, so the saved entry or the loader is
        // read at most once per presenter instance.
        private lateinit var value: EditEmailViewState

        // Runs on the first get or set. If the view is null at that moment, the loader is used and
        // nothing is registered for saving.
        private fun restore(property: KProperty<*>) {
            if (!this::value.isInitialized) {
                // The key is the view's fully qualified class name plus the property name, for
                // example "company.editemail.EditEmailView.initialState".
                val key = EditEmailView::class.java.name + "." + property.name
                // A missing saved entry falls back to the loader. The `!!` throws if the loader
                // returns null, and the assignment throws if it returns another ViewState type.
                value = view?.getState2(key)?.let { Gson().fromJson(it, EditEmailViewState::class.java) }
                    ?: viewStateLoader.consumeState<EditEmailViewState>(EditEmailView::class)!!
                // Registers a supplier so that later saves read whatever value is current at that
                // time, not a copy taken now.
                view?.addState(key) { value }
            }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): EditEmailViewState {
            restore(property)
            return value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: EditEmailViewState) {
            restore(property)
            this.value = value
        }
    }

    /**
     * Starts with only a generic title and every flag off. Labels and email stay null until
     * updateState runs.
     */
    private val state = mutableStateOf(
        EditEmailState(
            title = resourcesProvider.getString(R.string.my_company_info_title),
            subtitle = null,
            label = null,
            email = null,
            isLoading = false,
            deleteIsLoading = false,
            emailHasBeenEdited = false,
            saveIsActive = false,
            errorString = null,
            deleteIsVisible = false,
            focusInEmailField = false
        )
    )

    /**
     * Returns the same MutableState instance each time, so every setState is seen by whoever
     * observes it.
     */
    internal fun getState(): MutableState<EditEmailState> = state

    /**
     * The error itself is ignored. Both loading flags are cleared, whichever action was running.
     */
    private fun handleError(error: Throwable) {
        setState(state.value.copy(isLoading = false, deleteIsLoading = false))
        view?.showError(resourcesProvider.getString(R.string.error_generic_message_short))
    }

    /**
     * The result is saved for BillingContactView before goBack is called, and the loading flags
     * are cleared on the way out.
     */
    private fun onActionSucceeded(actionKind: BillingEmailAction) {
        trackAction(actionKind)
        resultStateSaver.saveState(
            BillingContactView::class,
            MyCompanyBillingResultState(actionKind = actionKind)
        )
        setState(state.value.copy(isLoading = false, deleteIsLoading = false))
        companyNavigator.goBack()
    }

    /**
     * The action id from the bottom sheet is not used. The list passed in already excludes the
     * deleted email.
     */
    private fun confirmDeleteEmail(emails: List<BillingEmail>, actionId: String) {
        saveEmails(emails, BillingEmailAction.EMAIL_DELETED)
    }

    /**
     * Only the destructive option has a click handler, and it leaves the screen without saving.
     */
    private fun showExitAlert() {
        with(
            BottomSheetDialogConfiguration(
                image = ImageSource.ResourceSource(R.drawable.ic_alert_yellow),
                title = resourcesProvider.getString(R.string.my_company_info_exit_alert_title),
                description = resourcesProvider.getString(R.string.my_company_info_exit_alert_subtitle),
                actions = listOf(
                    BottomSheetDynamicOptionItem(
                        text = resourcesProvider.getString(R.string.my_company_info_exit_alert_continue_butto)
                    ),
                    BottomSheetDynamicOptionItem(
                        text = resourcesProvider.getString(R.string.my_company_info_exit_alert_close_button),
                        style = ButtonStyle.DESTRUCTIVE,
                        onClicked = { onCloseAlert(it) }
                    )
                )
            )
        ) {
            view?.showBottomSheet(this)
        }
    }

    private fun onCloseAlert(actionId: String) {
        companyNavigator.goBack()
    }

    /**
     * Deletion drives deleteIsLoading and the other actions drive isLoading, so the UI can show a
     * spinner on the matching button. The subscription is added to the presenter's subscriptions.
     */
    fun saveEmails(emailList: List<BillingEmail>, actionKind: BillingEmailAction) {
        if (actionKind == BillingEmailAction.EMAIL_DELETED) {
            setState(state.value.copy(deleteIsLoading = true))
        } else setState(state.value.copy(isLoading = true))

        editMyCompanyEmailUseCase.execute(emails = emailList)
            .applyCompletableScheduler(threadScheduler)
            .subscribeWithCallbacks(
                onError = { handleError(it) },
                onComplete = { onActionSucceeded(actionKind) }
            ).addTo(subscriptions)
    }

    /**
     * The selected email is excluded, so keeping your own address is not flagged. With emails [a,
     * b] and selected a, "b" counts as used and "a" does not. The comparison is exact and
     * case-sensitive.
     */
    fun String.isEmailUsed() = initialState.emails
        .filter { it.email != initialState.selectedEmail?.email }
        .any { it.email == this }

    /**
     * Only shows the exit alert while emailHasBeenEdited is true. Restoring the original text
     * clears that flag.
     */
    fun onBackPressed() {
        if (state.value.emailHasBeenEdited) {
            showExitAlert()
        } else {
            companyNavigator.goBack()
        }
    }

    /**
     * With no selected email (adding), the label falls to the secondary text.
     */
    fun getEmailTypeLabel(selectedEmail: BillingEmail?): String? =
        if (selectedEmail?.isPrincipal == true) {
            resourcesProvider.getString(
                R.string.my_company_billing_email_principal
            )
        } else {
            resourcesProvider.getString(
                R.string.my_company_billing_email_secondary
            )
        }

    fun getPrincipalSubtitle(selectedEmail: BillingEmail?): String? =
        if (selectedEmail?.isPrincipal == true) {
            resourcesProvider.getString(R.string.my_company_billing_email_subtitle)
        } else null

    /**
     * With no selection the title is the add-email title; otherwise it follows the principal flag.
     */
    fun getEmailLabel(selectedEmail: BillingEmail?): String =
        if (selectedEmail == null) {
            resourcesProvider.getString(R.string.my_company_billing_email_add_email_title)
        } else {
            if (selectedEmail.isPrincipal) {
                resourcesProvider.getString(R.string.my_company_billing_email_principal)
            } else {
                resourcesProvider.getString(R.string.my_company_billing_email_secondary)
            }
        }

    /**
     * Uses Android's EMAIL_ADDRESS pattern, and the whole string must match.
     */
    fun String.isValidEmail() =
        Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /**
     * Applies labels derived from initialState. Delete is shown only for an existing non-principal
     * email. Focus goes to the field for a principal email or when adding (null maps to true), and
     * not for an existing secondary one.
     */
    fun updateState() {
        analyticsService.trackEvent(
            EditEmailEvent.EmailPrincipalShownEvent(initialState.selectedEmail?.isPrincipal)
        )
        setState(
            state.value.copy(
                title = getEmailLabel(initialState.selectedEmail),
                subtitle = getPrincipalSubtitle(initialState.selectedEmail),
                label = getEmailTypeLabel(initialState.selectedEmail),
                email = initialState.selectedEmail?.toStateEmail(),
                deleteIsVisible = initialState.selectedEmail?.isPrincipal?.not() == true,
                focusInEmailField = initialState.selectedEmail?.isPrincipal ?: true
            )
        )
    }

    /**
     * Deletion waits for confirmation in the bottom sheet; this only prepares the list without the
     * selected email.
     */
    fun onDeleteClicked() {
        analyticsService.trackEvent(EditEmailEvent.DeleteEmailTappedEvent)
        val emailsEdited = initialState.emails
            .filter { it.email != initialState.selectedEmail?.email }
        showDeleteAlert(emailsEdited)
    }

    /**
     * Branch order matters: empty, then unchanged, then duplicate, then everything else. Each
     * branch keeps the selected email's principal flag, or false when adding.
     */
    fun onEmailChanged(email: String) {
        when {
            // Clearing the field counts as an edit only when an existing email is being edited, so
            // an emptied add form exits without the alert.
            email.isEmpty() -> {
                setState(
                    state.value.copy(
                        email = BillingContactEmailState(
                            email,
                            initialState.selectedEmail?.isPrincipal ?: false
                        ),
                        emailHasBeenEdited = initialState.selectedEmail?.email != null,
                        saveIsActive = false,
                        errorString = resourcesProvider.getString(
                            R.string.my_company_billing_email_mandatory_field_error
                        )
                    )
                )
            }
            // When adding, the selected email is null and non-empty text never matches, so this
            // branch is skipped.
            email == initialState.selectedEmail?.email -> {
                setState(
                    state.value.copy(
                        email = BillingContactEmailState(
                            email,
                            initialState.selectedEmail?.isPrincipal ?: false
                        ),
                        emailHasBeenEdited = false,
                        saveIsActive = false,
                        errorString = null
                    )
                )
            }

            // A duplicate still counts as edited, so leaving triggers the exit alert, but save
            // stays off.
            email.isEmailUsed() -> {
                setState(
                    state.value.copy(
                        email = BillingContactEmailState(
                            email,
                            initialState.selectedEmail?.isPrincipal ?: false
                        ),
                        emailHasBeenEdited = true,
                        saveIsActive = false,
                        errorString = resourcesProvider.getString(
                            R.string.my_company_billing_email_msg_used_email
                        )
                    )
                )
            }

            else -> {
                setState(
                    state.value.copy(
                        email = BillingContactEmailState(
                            email,
                            initialState.selectedEmail?.isPrincipal ?: false
                        ),
                        emailHasBeenEdited = true,
                        saveIsActive = email.isValidEmail(),
                        errorString = null
                    )
                )
            }
        }
    }

    /**
     * Replacing in place keeps the entry's position and isPrincipal. When adding, no stored
     * address equals null, so the list passes through unchanged.
     */
    fun onSaveClicked(editedEmail: String) {
        val emailsEdited = initialState.emails.map {
            if (it.email == initialState.selectedEmail?.email) {
                it.copy(email = editedEmail)
            } else {
                it
            }
        }

        // A non-null selected email means edit, otherwise add. The let block ends with saveEmails,
        // which returns Unit (non-null), so run executes only when takeIf yields null.
        editedEmail.takeIf { initialState.selectedEmail?.email != null }?.let {
            analyticsService.trackEvent(
                EditEmailEvent.EmailEditStartedEvent(
                    initialState.selectedEmail?.isPrincipal
                )
            )
            saveEmails(emailsEdited, BillingEmailAction.EMAIL_CHANGED)
        } ?: run {
            analyticsService.trackEvent(EditEmailEvent.AddEmailTappedEvent)
            // A new email is appended at the end as non-principal.
            saveEmails(
                emailsEdited + BillingEmail(
                    email = editedEmail,
                    isPrincipal = false
                ),
                BillingEmailAction.EMAIL_ADDED
            )
        }
    }

    /**
     * Replaces the whole state object; callers copy the current value to change single fields.
     */
    fun setState(state: EditEmailState) {
        this.state.value = state
    }

    /**
     * Only the destructive option sends the delete. The extra close option has no handler.
     */
    fun showDeleteAlert(emailsEdited: List<BillingEmail>) {
        with(
            BottomSheetDialogConfiguration(
                title = resourcesProvider.getString(
                    R.string.my_company_billing_email_delete_alert_title
                ),
                description = resourcesProvider.getString(
                    R.string.my_company_billing_email_delete_alert_subtitle
                ),
                image = null,
                actions = listOf(
                    BottomSheetDynamicOptionItem(
                        text = resourcesProvider.getString(
                            R.string.my_company_billing_email_delete_alert_delete_button
                        ),
                        style = ButtonStyle.DESTRUCTIVE,
                        onClicked = { confirmDeleteEmail(emailsEdited, it) }

                    )
                ),
                extraAction = BottomSheetDynamicOptionItem(
                    text = resourcesProvider.getString(
                        R.string.my_company_billing_email_delete_alert_close_button
                    )
                )
            )
        ) { view?.showBottomSheet(this) }
    }

    /**
     * Only EMAIL_CHANGED carries the principal flag, and it is read from the selected email at
     * tracking time.
     */
    fun trackAction(actionKind: BillingEmailAction) {
        when (actionKind) {
            BillingEmailAction.EMAIL_ADDED -> {
                analyticsService.trackEvent(EditEmailEvent.EmailAddedEvent)
            }

            BillingEmailAction.EMAIL_CHANGED -> {
                analyticsService.trackEvent(
                    EditEmailEvent.EmailChangedEvent(isPrincipalEmail = initialState.selectedEmail?.isPrincipal)
                )
            }

            BillingEmailAction.EMAIL_DELETED -> {
                analyticsService.trackEvent(
                    EditEmailEvent.EmailDeletedEvent
                )
            }
        }
    }
}
