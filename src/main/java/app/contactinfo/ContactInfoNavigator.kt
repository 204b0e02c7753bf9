/*
 * Navigation contract for the contact info flow: showing the prefix sheet and dialogs, opening a
 * stop's detail, saving detail state, or leaving the flow. The dialog callbacks are nullable
 * types.
 */
package app.contactinfo

import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.mobiledata.MobileData
import contactinfo.detail.ContactInfoDetailState

interface ContactInfoNavigator {

    fun showSelectionSheet(
        onSelectedAction: ((PhonePrefixItem) -> Unit)?,
        onDismissAction: (() -> Unit)?,
        mobileData: MobileData,
        selected: String?
    )

    fun showConfirmEmptyFieldsDialog(confirm: (() -> Unit)? = null, cancel: (() -> Unit)? = null)

    fun saveViewState(state: ContactInfoDetailState)

    fun showStopDetails(stop: Stop, index: Int, navTitleResId: Int)

    fun showSubmitForm()

    fun goBack()

    fun finishWithSuccess()

    fun showUnsavedDataDialog(userName: String, onAction: () -> Unit)
}
