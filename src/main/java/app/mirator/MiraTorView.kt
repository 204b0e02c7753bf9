/*
 * Screen contract that MiraTorPresenter drives: loading state, form contents, the save button, the
 * prefix picker and the dialogs.
 */
package app.mirator

import com.cydaza.rider.domain.mobiledata.MobileData
import presentation.base.StatefulScreen

internal interface MiraTorView : StatefulScreen {

    /**
     * selected is the country-code prefix string to mark as chosen in the list.
     */
    fun showMobileData(mobileData: MobileData, selected: String)

    fun showPhonePrefix(phonePrefix: ContactFormPhonePrefix)

    fun showFormValues(formValues: ContactFormValues)

    fun showSaveError()

    fun hideLoading()

    fun hideKeyboard()

    fun enableSave()

    fun showUnsavedChangesDialog()

    fun disableSave()

    fun showExistingContact()

    fun showLoading()

    fun showContactPicker()
}
