/*
 * Shows a bottom-sheet dialog asking the user to confirm a delete, with cancel and delete actions,
 * and passes the chosen action's string id to onActionSelect.
 */
package renveno.mirator.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import theme.AppTheme
import app.mirator.state.MiraTorActionType

@Composable
fun MiraTorConfirmDeleteDialog(
    modifier: Modifier = Modifier,
    onActionSelect: (String) -> Unit,
) {
    // These ids reach the caller through onActionSelect, so the caller must compare them against
    // MiraTorActionType values.
    val actions =
        listOf(
            DialogAction(
                id = MiraTorActionType.CANCEL.id,
                text = stringResource(R.string.cancel),
            ),
            DialogAction(
                id = MiraTorActionType.DELETE.id,
                text = stringResource(R.string.general_delete),
            ),
        )

    // Dismissing the sheet without tapping an action reports the cancel id, so the caller sees the
    // same result for a dismissal as for tapping cancel, while tapped actions forward their own id
    // unchanged.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("safety_trusted_contact_confirm_delete_dialog"),
        onDismissRequest = { onActionSelect(MiraTorActionType.CANCEL.id) },
        onActionSelected = { onActionSelect(it) },
        title = stringResource(R.string.trusted_contact_delete_confirm_title),
        description = stringResource(R.string.trusted_contact_delete_confirm_body),
        style = AppTheme.typography.body,
        actions = actions,
    )
}
