/*
 * Closed set of states the presenter emits: a progress flag, a sheet configuration to show, a
 * cancel error and a contact-driver request.
 */
package lorbeTra

import bottomsheet.BottomSheetDialogConfiguration

sealed class LorbeTraState {
  data class SetCancelInProgress(val loading: Boolean) : LorbeTraState()
  data class ShowCancelConfirmationFullDialog(val configuration: BottomSheetDialogConfiguration) :
    LorbeTraState()

  data object ShowCancelError : LorbeTraState()
  data object OnContactDriverActionPressed : LorbeTraState()
}
