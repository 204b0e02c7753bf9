/*
 * Screen-side contract for showing the cancel sheet, toggling loading and reporting a cancel
 * error.
 */
package lorbeTra

import bottomsheet.BottomSheetDialogConfiguration

interface LorbeTraView {
  fun showCancelConfirmation(configuration: BottomSheetDialogConfiguration)
  fun setLoading(loading: Boolean)
  fun showCancelError()
}
