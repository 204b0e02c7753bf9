/*
 * Maps a VerificationCodeErrorDialogState onto a VerticalBottomSheetDialog. Each resend option
 * becomes an action carrying its id, label and tag, and a cancel action is added only when
 * showCancel is true. Selecting an option reports its id through onText, while cancel or a dismiss
 * request goes to onDismiss.
 */
package auth.verification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import kotlinx.collections.immutable.toImmutableList
import theme.AppTheme

/**
 * Both callbacks default to no-ops, so callers may omit them, and the function's value is whatever
 * VerticalBottomSheetDialog returns.
 */
@Composable
fun ResendCodeDialogView(
    modifier: Modifier = Modifier,
    state: VerificationCodeErrorDialogState,
    onText: (String) -> Unit = { },
    onDismiss: () -> Unit = { },
) = VerticalBottomSheetDialog(
    modifier = modifier.testTag("auth_verification_code_resend_dialog"),
    onDismissRequest = onDismiss,
    // The cancel action dismisses the dialog; any other action reports its id.
    onActionSelected = { action ->
        if (action == "cancel_code_button") {
            // This literal must match the dismissAction id below; changing one without the other
            // would send cancel taps to onText, and any option whose id equals it would dismiss
            // instead.
            onDismiss()
        } else {
            // Receives the option id, for example "sms", not its label.
            onText(action)
        }
    },
    title = state.title,
    description = state.subtitle,
    style = AppTheme.typography.body
        .copy(color = AppTheme.colors.textSecondary),
    actions = state.options.map { option ->
        DialogAction(
            id = option.id,
            text = option.label,
            testTag = option.tag,
        )
    }.toImmutableList(),
    dismissAction = DialogAction(
        id = "cancel_code_button",
        text = stringResource(R.string.cancel),
        testTag = "auth_verification_code_resend_cancel_button",
    ).takeIf { state.showCancel },
)
