/*
 * Holds fixed composable lambdas that build UI from hard-coded inputs rather than live data. Two
 * of them render AuthenticatorVerificationCodeScreen with no-op callbacks and differ only in the
 * state they pass, and the third draws the back icon. Because they are vals in an object, each
 * lambda instance is created once and reused wherever it is referenced. Each invocation of a
 * screen lambda creates new FocusRequester objects, since they are not wrapped in remember.
 */
package auth.verification

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * Internal, so these lambdas are visible only within this module; the object holds no state
 * besides the three lambda properties.
 */
internal object ComposableSingletons {
    /**
     * Renders the screen from a default AuthenticatorVerificationCodeState with every callback a no-op, so
     * interactions change nothing.
     */
    val screenLambda: @Composable () -> Unit = {
        AuthenticatorVerificationCodeScreen(
            state = AuthenticatorVerificationCodeState(),
            rootFocusRequester = FocusRequester(),
            titleFocusRequester = FocusRequester(),
            continueFocusRequester = FocusRequester(),
            onBackClick = { },
            onResendClick = { },
            onOtpProviderClick = { },
            onContinueClick = { },
            onCodeSend = { },
            onCodeComplete = { },
            onCodeUncomplete = { },
            onCodeResendClick = { },
            onCodeResendDismiss = { },
            onOtpProviderHintOpenClick = { },
            onOtpProviderHintDismiss = { },
        )
    }

    /**
     * Same screen as screenLambda, but the state carries an errorDialog with a single resend
     * option (id "sms") and showCancel true, so the screen receives filled-in resend dialog
     * content; the title, subtitle and label are literal sample text, not string resources.
     */
    val previewLambda: @Composable () -> Unit = {
        AuthenticatorVerificationCodeScreen(
            state = AuthenticatorVerificationCodeState(
                errorDialog = VerificationCodeErrorDialogState(
                    title = "Reenviar codigo de verificación",
                    subtitle = "Te llegará a +34 600 000 000",
                    options = persistentListOf(
                        VerificationResendOption(
                            id = "sms",
                            label = "Reenviar por SMS",
                        ),
                    ),
                    showCancel = true,
                ),
            ),
            rootFocusRequester = FocusRequester(),
            titleFocusRequester = FocusRequester(),
            continueFocusRequester = FocusRequester(),
            onBackClick = { },
            onResendClick = { },
            onOtpProviderClick = { },
            onContinueClick = { },
            onCodeSend = { },
            onCodeComplete = { },
            onCodeUncomplete = { },
            onCodeResendClick = { },
            onCodeResendDismiss = { },
            onOtpProviderHintOpenClick = { },
            onOtpProviderHintDismiss = { },
        )
    }

    /**
     * The content description comes from a string resource so screen readers announce the icon,
     * and the tint is taken from the theme's primary icon color.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconPrimary,
        )
    }
}
