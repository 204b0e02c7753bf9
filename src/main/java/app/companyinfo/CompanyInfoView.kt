/*
 * A screen contract for showing messages and bottom sheet dialogs, on top of StatefulScreen.
 */
package app.companyinfo

import bottomsheet.BottomSheetDialogConfiguration
import presentation.base.StatefulScreen

interface CompanyInfoView: StatefulScreen {
    fun showMessage(message: String)
    fun showBottomSheetDialog(bottomSheetDialogConfiguration: BottomSheetDialogConfiguration)
}
