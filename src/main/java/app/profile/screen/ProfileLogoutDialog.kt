/*
 * Shows a bottom-sheet confirmation before logging out, with one destructive logout action and a
 * separate go-back dismiss action. Only the logout_button id reaches onConfirm, while dismissing
 * the sheet or choosing any other action goes to onCancel.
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
 * Both callbacks default to no-ops, so a caller that omits onConfirm gets a logout button that
 * does nothing.
 */
@Composable
fun ProfileLogoutDialog(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // The id checked in onActionSelected must match the DialogAction id exactly, or logout would
    // fall through to onCancel.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("pld_dialog"),
        onDismissRequest = onCancel,
        onActionSelected = { buttonId ->
            // Any action other than logging out cancels the dialog
            if (buttonId == "logout_button") onConfirm() else onCancel()
        },
        style = AppTheme.typography.title,
        description = stringResource(R.string.logout_confirmation_title),
        actions = listOf(
            DialogAction(
                id = "logout_button",
                text = stringResource(R.string.view_profile_logout),
                isDestructive = true,
                testTag = "pld_logout_button"
            )
        ),
        dismissAction = DialogAction(
            id = "back_button",
            text = stringResource(R.string.general_go_back),
            testTag = "pld_back_button"
        )
    )
}
