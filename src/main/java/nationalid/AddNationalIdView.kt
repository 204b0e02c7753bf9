package nationalid

import app.ui.TextResource
import presentation.base.StatefulScreen

/**
 * Screen contract the presenter drives. showDismissDialog receives the callback the presenter uses
 * to navigate back.
 */
interface AddNationalIdView: StatefulScreen {
    fun showError(error: TextResource)
    fun showNationalIdName(nationalIdName: String)
    fun showDismissDialog(onHide: () -> Unit)
    fun enableConfirmButton()
    fun showNationalId(nationalId: String)
    fun disableConfirmButton()
    fun showLoading()
}
