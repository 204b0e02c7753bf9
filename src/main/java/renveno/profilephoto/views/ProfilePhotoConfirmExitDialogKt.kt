/*
 * Shows a bottom-sheet dialog warning about unsaved changes, offering cancel and accept actions,
 * and hands the chosen action's string id from ExitDialogOption to the caller. Dismissing the
 * sheet is reported as the cancel id, so the caller gets the same value whether the user taps
 * cancel or dismisses.
 */
package renveno.profilephoto.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.solvovo.passenger.android.R

import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog

import renveno.profilephoto.models.ExitDialogOption

import theme.AppTheme

/**
 * The caller decides what to do per id; this function keeps no state of its own.
 */
@Composable
internal fun ProfilePhotoConfirmExitDialog(
    modifier: Modifier = Modifier,
    onActionSelect: (actionId: String) -> Unit
) {
    // The tag is chained onto the caller's modifier, so UI tests can locate the dialog whatever
    // modifier is passed in.
    val dialogModifier = modifier.testTag("safety_profile_photo_confirm_exit_dialog")
    // The accept button carries the CONFIRM id, and the same id strings are used in actions and in
    // onDismissRequest so both routes agree.
    VerticalBottomSheetDialog(
        modifier = dialogModifier,
        onDismissRequest = {
            onActionSelect(ExitDialogOption.CANCEL.id)
        },
        onActionSelected = { actionId -> onActionSelect(actionId) },
        title = stringResource(R.string.edit_profile_unsaved_changes_alert_title),
                description = stringResource(R.string.edit_profile_unsaved_changes_alert_body),
        actions = listOf(
            DialogAction(
                id = ExitDialogOption.CANCEL.id,
                text = stringResource(R.string.cancel)
            ),
            DialogAction(
                id = ExitDialogOption.CONFIRM.id,
                text = stringResource(R.string.general_accept)
            )
        )
    )
}
