/*
 * Asks the user to confirm leaving with unsaved profile edits in a bottom sheet that has a title,
 * body text and two actions, cancel and a destructive accept. Only the accept_button id calls
 * onConfirm, while dismissing the sheet or choosing cancel calls onDismiss.
 */
package app.profile.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import theme.AppTheme

/**
 * Both callbacks default to no-ops, so omitting onConfirm leaves accept with no effect.
 */
@Composable
fun UnsavedChangesDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // Cancel sets no id of its own, so it reaches onDismiss through the else branch only while its
    // id differs from accept_button.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("ucd_dialog"),
        onDismissRequest = onDismiss,
        onActionSelected = { buttonId ->
            // Any action other than accepting dismisses the dialog
            if (buttonId == "accept_button") onConfirm() else onDismiss()
        },
        title = stringResource(R.string.edit_profile_unsaved_changes_alert_title),
        description = stringResource(R.string.edit_profile_unsaved_changes_alert_body),
        style = AppTheme.typography.body.copy(
            color = AppTheme.colors.bodyText
        ),
        actions = listOf(
            DialogAction(
                text = stringResource(R.string.cancel),
                testTag = "ucd_cancel_button"
            ),
            DialogAction(
                id = "accept_button",
                text = stringResource(R.string.general_accept),
                isDestructive = true,
                testTag = "ucd_accept_button"
            )
        )
    )
}
