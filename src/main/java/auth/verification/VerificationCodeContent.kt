/*
 * Lays the verification code screen and a whisper host over one another in a full-size box, so
 * that error and resend messages can show above the screen. The wrapper takes no decisions of its
 * own. It passes the state, the three focus requesters and every callback straight on to
 * AuthenticatorVerificationCodeScreen. Some are passed under the screen's own parameter names,
 * such as onResendCodeConfirmed becoming onCodeResendClick.
 */
package auth.verification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog

/** The verification code screen with its whispers (errors, resend confirmations) drawn over it. */
@Composable
fun VerificationCodeContent(
    state: AuthenticatorVerificationCodeState,
    verificationCodeFocusRequester: FocusRequester,
    resetFocusRequester: FocusRequester,
    dismissFocusRequester: FocusRequester,
    whisperHostState: WhisperHostState,
    onBackClick: () -> Unit,
    onResendClick: () -> Unit,
    onOtpProviderClick: () -> Unit,
    onContinueClick: () -> Unit,
    onCodeSend: () -> Unit,
    onCodeComplete: (String) -> Unit,
    onCodeUncomplete: () -> Unit,
    onOpenAppHint: () -> Unit,
    onCancelAppHint: () -> Unit,
    onResendCodeConfirmed: (String) -> Unit,
    onResendCodeDismissed: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Each focus requester is handed over under the screen's name for it: dismiss as root,
        // reset as title and verificationCode as continue.
        AuthenticatorVerificationCodeScreen(
            state = state,
            rootFocusRequester = dismissFocusRequester,
            titleFocusRequester = resetFocusRequester,
            continueFocusRequester = verificationCodeFocusRequester,
            onBackClick = onBackClick,
            onResendClick = onResendClick,
            onOtpProviderClick = onOtpProviderClick,
            onContinueClick = onContinueClick,
            onCodeSend = onCodeSend,
            onCodeComplete = onCodeComplete,
            onCodeUncomplete = onCodeUncomplete,
            onCodeResendClick = onResendCodeConfirmed,
            onCodeResendDismiss = onResendCodeDismissed,
            onOtpProviderHintOpenClick = onOpenAppHint,
            onOtpProviderHintDismiss = onCancelAppHint,
        )
        // Declared after the screen inside the same Box, so it is drawn on top of it, pinned to
        // the top centre.
        Whisper(modifier = Modifier.align(Alignment.TopCenter), hostState = whisperHostState)
    }
}

/** Tells the rider the code went to the messaging app, with a button that opens it. */
@Composable
fun OtpProviderHintDialog(
    dialog: OtpProviderHintDialogState,
    onContinueClick: () -> Unit,
    onDismissRequest: () -> Unit,
) = VerticalBottomSheetDialog(
    onDismissRequest = onDismissRequest,
    onActionSelected = { onContinueClick() },
    title = dialog.title,
    description = dialog.description,
    actions = listOf(DialogAction(id = "otp_provider_open", text = dialog.buttonText)),
)

/**
 * Draws whatever the shared backIconLambda draws.
 */
@Composable
fun BackIcon() = ComposableSingletons.backIconLambda()
