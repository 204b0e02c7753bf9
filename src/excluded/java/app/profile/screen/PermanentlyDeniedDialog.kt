/*
 * Shows a bottom sheet telling the user that permissions were permanently denied, with one button
 * that leads to settings and a cancel action. Button taps come back as string ids, which a
 * remembered handler maps to the two callbacks.
 */
package app.profile.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import theme.AppTheme

@Composable
fun PermanentlyDeniedPermissionsDialog(
    modifier: Modifier = Modifier,
    onCancelClick: () -> Unit = {},
    onGoToSettingsClick: () -> Unit = {}
) {
    // The handler is keyed on both callbacks. Only "go_to_settings_button" reaches
    // onGoToSettingsClick, and every other id cancels.
    val handleActionId = remember(onGoToSettingsClick, onCancelClick) {
        { actionId: String ->
            when (actionId) {
                "go_to_settings_button" -> onGoToSettingsClick()
                else -> onCancelClick()
            }
        }
    }

    // Unlike the avatar dialog, this sheet passes only a description and no title. Dismissal and
    // unknown ids both end in onCancelClick.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("pdpd_dialog"),
        onDismissRequest = onCancelClick,
        handleActionId = handleActionId,
        description = stringResource(R.string.permissions_permanently_denied_message),
        textStyle = AppTheme.typography.body.copy(
            color = AppTheme.colors.textPrimary
        ),
        actions = listOf(
            DialogAction(
                actionId = "go_to_settings_button",
                actionButtonText = stringResource(R.string.permissions_permanently_denied_action_button),
                isMainAction = true,
                testTagId = "pdpd_go_to_settings_button"
            )
        ),
        dismissRequestAction = DialogAction(
            actionButtonText = stringResource(R.string.cancel),
            isMainAction = false,
            testTagId = "pdpd_cancel_button"
        )
    )
}
