/*
 * Screen operations the presenter calls: a short error message and a bottom-sheet dialog.
 */
package company.editemail

import bottomsheet.BottomSheetDialogConfiguration
import presentation.base.StatefulScreen

internal interface EditEmailView : StatefulScreen {
    fun showError(message: String)
    fun showBottomSheet(bottomSheetDialogConfiguration: BottomSheetDialogConfiguration)
}
