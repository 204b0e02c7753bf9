/*
 * Drives the contact info flow with the activity's support fragment manager. Detail screens are
 * added on top of the container, the submit form replaces everything after the back stack is
 * cleared, and dialogs are shown with their class name as tag. Two state writers split the work:
 * the view-state writer hands ContactInfoDetailState to the detail view, and the result writer
 * records Cancel or Success for NordaVanView just before the activity finishes. goBack pops one
 * fragment and ends the flow only when nothing is left to pop.
 */
package app.contactinfo

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.journey.stops.ContactInfoListFragment
import app.journey.stops.NordaVanView
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorView
import app.ui.addFragment
import app.ui.clearBackStack
import app.ui.dialog.ConfirmationCancelDialog
import app.ui.replaceFragment
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.mobiledata.MobileData
import com.solvovo.passenger.android.R
import contactinfo.detail.ContactInfoDetailFragment
import contactinfo.detail.ContactInfoDetailState
import contactinfo.detail.ContactInfoDetailView
import viewstate.StateWriter

class ContactInfoNavigatorImpl(
    private val activity: AppCompatActivity,
    private val viewStateSaver: ViewStateWriter,
    private val resultStateSaver: StateWriter,
) : ContactInfoNavigator {

    override fun showUnsavedDataDialog(userName: String, onAction: () -> Unit) {
        // The user's name is formatted into the message, and onAction is wired to the dialog's
        // cancel click, whose label is the leave button string.
        ConfirmationCancelDialog(
            titleRes = R.string.delivery_contact_info_unsaved_data_confirmation_alert_title,
            subtitleResString = activity.getString(
                R.string.delivery_contact_info_unsaved_data_confirmation_alert_message,
                userName
            ),
            keepRes = R.string.delivery_contact_info_unsaved_data_confirmation_alert_back_button,
            confirmCancelationRes = R.string.delivery_contact_info_unsaved_data_confirmation_alert_leave_button,
            onCancelClicked = onAction
        ).show(
            fragmentManager,
            ConfirmationCancelDialog::class.java.name
        )
    }

    /**
     * Success is stored for NordaVanView before the activity finishes.
     */
    override fun finishWithSuccess() {
        resultStateSaver.saveState(
            NordaVanView::class,
            ContactInfoResult.Success
        )
        activity.finish()
    }

    override fun showSelectionSheet(
        onSelectedAction: ((PhonePrefixItem) -> Unit)?,
        onDismissAction: (() -> Unit)?,
        mobileData: MobileData,
        selected: String?
    ) {
        PhonePrefixSelectorDialog().apply {
            // Choosing an item runs the optional callback and then dismisses the sheet; the
            // dismiss callback is registered separately below.
            listener = object : PhonePrefixSelectorView.ItemListener {
                override fun onItemClick(item: PhonePrefixItem) {
                    onSelectedAction?.invoke(item)
                    dismiss()
                }
            }
            setOnDismissCallback(onDismissAction)
            show(
                this@ContactInfoNavigatorImpl.fragmentManager,
                PhonePrefixSelectorDialog::class.java.name
            )
            // Selection is scheduled after show, passing the mobile data and the currently
            // selected value, which may be null.
            scheduleSelection(mobileData, selected)
        }
    }

    override fun showConfirmEmptyFieldsDialog(confirm: (() -> Unit)?, cancel: (() -> Unit)?) {
        IncompleteFormDialog.create(
            confirm,
            cancel
        ).show(
            fragmentManager,
            IncompleteFormDialog::class.java.name
        )
    }

    /**
     * Writes the edited state for ContactInfoDetailView and then leaves the detail screen through
     * goBack, which ends the whole flow if the back stack is empty.
     */
    override fun saveViewState(state: ContactInfoDetailState) {
        viewStateSaver.saveState(
            ContactInfoDetailView::class,
            state
        )
        goBack()
    }

    override fun showStopDetails(stop: Stop, index: Int, navTitleResId: Int) {
        // The stop, index and title reach the detail screen through the view-state writer, not
        // fragment arguments, and the state is written before the fragment is added.
        viewStateSaver.saveState(
            ContactInfoDetailView::class,
            ContactInfoDetailState(stop, index, navTitleResId)
        )
        fragmentManager.addFragment(
            ContactInfoDetailFragment::class.java.name,
            factory = ::createContactInfoFragment,
            containerId = R.id.container
        )
    }

    override fun showSubmitForm() {
        // Clearing first leaves the list fragment as the only screen, and with addToBack false
        // there is no entry to pop back to, so a later goBack finishes the flow.
        clearBackStack(fragmentManager)

        fragmentManager.replaceFragment(
            ContactInfoListFragment::class.java.name,
            addToBack = false,
            containerId = R.id.container,
            fragmentCreator = ::createFormFragment
        )
    }

    override fun goBack() {
        // With a detail fragment stacked, back pops it immediately; with zero entries, back
        // records Cancel and finishes the activity.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        } else {
            finishFlow()
        }
    }

    /**
     * Records Cancel for NordaVanView before finishing, mirroring finishWithSuccess.
     */
    fun finishFlow() {
        resultStateSaver.saveState(
            NordaVanView::class,
            ContactInfoResult.Cancel
        )
        activity.finish()
    }

    /**
     * Read from the activity on each access rather than cached.
     */
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    private fun createContactInfoFragment(): Fragment = ContactInfoDetailFragment()

    private fun createFormFragment(): Fragment = ContactInfoListFragment()
}
