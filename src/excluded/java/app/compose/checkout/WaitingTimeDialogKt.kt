/*
 * Shows a bottom-sheet dialog stating a waiting time in minutes, with a "wait" cancel action that
 * is always passed. A primary accept-permissions action is added only when showAcceptPermissions
 * is true. Clicks are routed by action id to onAccept or onWait, and any other id falls back to
 * onDismiss.
 */
package app.compose.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import theme.AppTheme

/**
 * The title takes its plural form from minutes.toInt() and shows minutes.toString(), so with the
 * default 0 it picks the zero-quantity plural and displays "0".
 */
@Composable
fun WaitingTimeDialog(
    modifier: Modifier = Modifier,
    minutes: Long = 0,
    showAcceptPermissions: Boolean = false,
    onDismiss: () -> Unit = {},
    onAccept: () -> Unit = {},
    onWait: () -> Unit = {}
) {
    // The ids handled in onActionClicked must match the DialogAction ids below. If either side is
    // renamed alone, that click lands in the else branch and calls onDismiss.
    VerticalBottomSheetDialog(
        modifier = modifier.testTag("asd_dialog"),
        onDismiss = onDismiss,
        actions = if (showAcceptPermissions) {
            // With showAcceptPermissions false this list is empty, so the only action left is the
            // wait action.
            listOf(
                DialogAction(
                    id = "action_accept_permissions",
                    title = stringResource(R.string.request_notification_alert_activate),
                    isPrimary = true,
                    segmentId = "cv4_waiting_time_dialog_accept_permissions",
                )
            )
        } else listOf(),
        onActionClicked = { actionId ->
            when (actionId) {
                "action_accept_permissions" -> onAccept()
                "action_wait" -> onWait()
                else -> onDismiss()
            }
        },
        content = {},
        title = pluralStringResource(
            R.plurals.tos_waiting_time_dialog_bold_title,
            minutes.toInt(),
            minutes.toString()
        ),
        message = stringResource(R.string.tos_waiting_time_dialog_title),
        textStyle = AppTheme.typography.body
            .copy(color = AppTheme.colors.textPrimary),
        cancelAction = DialogAction(
            id = "action_wait",
            title = stringResource(R.string.generic_wait),
            isPrimary = true,
            segmentId = "cv4_waiting_time_dialog_wait",
        ),
    )
}
