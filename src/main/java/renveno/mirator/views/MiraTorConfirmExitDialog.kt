/*
 * Shows a bottom-sheet dialog warning about unsaved changes, with cancel and accept actions, and
 * passes the chosen action's string id to onActionSelect.
 */
package renveno.mirator.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import app.mirator.state.MiraTorDialogAction as ExitDialogOption
import theme.AppTheme

@Composable
fun MiraTorConfirmExitDialog(
    modifier: Modifier = Modifier,
    onActionSelect: (String) -> Unit,
) {
    // These ids come from ExitDialogOption, not MiraTorActionType, so the caller must
    // compare against that enum.
    val actions =
        listOf(
            DialogAction(
                id = ExitDialogOption.CANCEL.id,
                text = stringResource(R.string.cancel),
            ),
            DialogAction(
                id = ExitDialogOption.CONFIRM.id,
                text = stringResource(R.string.general_accept),
            ),
        )

    // Dismissing the sheet reports ExitDialogOption.CANCEL, so a dismissal and a cancel tap reach
    // the caller as the same id, and only the accept button produces CONFIRM.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("safety_trusted_contact_confirm_exit_dialog"),
        onDismissRequest = { onActionSelect(ExitDialogOption.CANCEL.id) },
        onActionSelected = { onActionSelect(it) },
        title = stringResource(R.string.edit_profile_unsaved_changes_alert_title),
        description = stringResource(R.string.edit_profile_unsaved_changes_alert_body),
        style = AppTheme.typography.body,
        actions = actions,
    )
}
