/*
 * Renders the verification-code entry screen: it draws what AuthenticatorVerificationCodeState
 * describes and reports every user action through the callback parameters, so it holds no screen
 * state of its own. The code input is a classic view, FormVerificationCodeField, hosted through
 * AndroidView. Compose rebuilds a small VerificationCodeFieldState, and bindCodeField compares it
 * with the last state stored in the view's tag so that only changed properties reach the view.
 * Header, scrollable content, pinned buttons and at most one dialog are laid out in that order.
 * Helper functions format the subtitle and countdown text by styling the inserted value inside a
 * localized string.
 */
package auth.verification

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField
import com.solvovo.passenger.android.R
import buttons.PrimaryButton
import buttons.SecondaryButton
import modifiers.clickableOnce
import theme.AppTheme

@Composable
fun AuthenticatorVerificationCodeScreen(
    modifier: Modifier = Modifier,
    state: AuthenticatorVerificationCodeState,
    rootFocusRequester: FocusRequester,
    titleFocusRequester: FocusRequester,
    continueFocusRequester: FocusRequester,
    onBackClick: () -> Unit,
    onResendClick: () -> Unit,
    onOtpProviderClick: () -> Unit,
    onContinueClick: () -> Unit,
    onCodeSend: () -> Unit,
    onCodeComplete: (String) -> Unit,
    onCodeUncomplete: () -> Unit,
    onCodeResendClick: (String) -> Unit,
    onCodeResendDismiss: () -> Unit,
    onOtpProviderHintOpenClick: () -> Unit,
    onOtpProviderHintDismiss: () -> Unit,
) {

    Column(
        modifier = modifier
            .focusRequester(rootFocusRequester)
            .focusable()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val scrollState = rememberScrollState()

        // Keyed on the four fields the view needs, so a new instance is built only when one of
        // them changes. bindCodeField then sees the same object on unrelated recompositions.
        val fieldState = remember(
            state.isLoading,
            state.code,
            state.errorText,
            state.isError,
        ) {
            VerificationCodeFieldState(
                isEnabled = !state.isLoading,
                code = state.code,
                errorText = state.errorText,
                isError = state.isError,
            )
        }

        HeaderForm(
            focusRequester = titleFocusRequester,
            title = stringResource(R.string.signin_phone_verification_confirmation_code_title),
            subtitle = buildAnnotatedSubtitle(state.target, state.channel),
            onBackClick = onBackClick
        )

        // weight(1f) gives this column all height left between the header and the bottom buttons,
        // so only this middle part scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {

            // The factory runs once for each view instance, so the code callbacks are attached at
            // creation. The update block runs on later recompositions and only pushes the current
            // field state into the view.
            AndroidView(
                modifier = Modifier
                    .testTag("auth_verification_code_code_field")
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                factory = { context ->
                    createCodeField(onCodeSend, onCodeComplete, onCodeUncomplete, context)
                },
                update = { view ->
                    bindCodeField(fieldState, view)
                }
            )

            // The countdown fades in over 200 ms, but its exit tween has zero duration, so it
            // disappears at once when isTimerVisible turns false.
            AnimatedVisibility(
                visible = state.isTimerVisible,
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(0)),
            ) {
                val remainingText = buildRemainingTime(state.remainingSeconds)
                Text(
                    text = remainingText,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }

            AnimatedVisibility(
                visible = state.isResendVisible,
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(0)),
            ) {
                // Remembered so the same interaction source is passed to clickableOnce across
                // recompositions of the resend link.
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = stringResource(R.string.signin_phone_verification_code_not_received),
                    color = AppTheme.colors.textLink,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .testTag("auth_verification_code_resend_button")
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clickableOnce(!state.isLoading, interactionSource, null, onResendClick)
                )
            }
        }

        // This column sits outside the scrolling column, so its buttons stay below the scroll area
        // rather than scrolling with it.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The spacer lives inside the same branch so the gap above the continue button exists
            // only when the provider button is shown.
            if (state.isOtpProviderVisible) {
                SecondaryButton(
                    modifier = Modifier.testTag("auth_verification_code_open_otp_button"),
                    text = state.otpProviderText,
                    onClick = onOtpProviderClick,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            PrimaryButton(
                modifier = Modifier
                    .testTag("auth_verification_code_continue_button")
                    .focusRequester(continueFocusRequester),
                text = stringResource(R.string.login_continue_button),
                enabled = state.isContinueEnabled,
                loading = state.isLoading,
                onClick = onContinueClick,
            )
        }
    }

    // Called after the root Column, so any dialog is composed after the screen content rather than
    // inside its layout.
    Dialogs(
        state.errorDialog,
        state.otpHintDialog,
        onCodeResendClick,
        onCodeResendDismiss,
        onOtpProviderHintOpenClick,
        onOtpProviderHintDismiss
    )
}

/**
 * Builds the view once with a fixed resource id, then registers the three code callbacks before
 * initialize() is called.
 */
private fun createCodeField(
    onCodeSend: () -> Unit,
    onCodeComplete: (String) -> Unit,
    onCodeUncomplete: () -> Unit,
    context: Context
) = FormVerificationCodeField(context = context).apply {
    id = R.id.codeField
    setOnCodeSent(onCodeSend)
    setOnCodeCompleted(onCodeComplete)
    setOnCodeUncompleted(onCodeUncomplete)
    initialize()
}

private fun bindCodeField(
    newState: VerificationCodeFieldState,
    view: FormVerificationCodeField
) {
    // The tag stores the last state applied by this function. It is null on the first bind, which
    // makes every check below treat all values as changed.
    val prevState = view.tag as VerificationCodeFieldState?

    // Enable
    if (prevState == null || prevState.isEnabled != newState.isEnabled) {
        if (newState.isEnabled) {
            view.enable()
        } else {
            view.disable()
        }
    }

    // Values
    if (prevState?.code != newState.code) {
        view.setCode(newState.code)
    }

    // Error
    if (prevState?.errorText != newState.errorText) {
        // An empty errorText clears the error instead of showing an empty message.
        if (newState.errorText.isNotEmpty()) {
            view.showError(newState.errorText)
        } else {
            view.hideError()
        }
    }

    // Focus request
    if ((prevState == null || prevState.isError != newState.isError) && newState.isError) {
        view.focusPosition(0)
        view.showKeyboard()
    }

    // Saved last so the next bind compares against the values just applied.
    view.tag = newState
}

@Composable
private fun Dialogs(
    errorDialog: VerificationCodeErrorDialogState?,
    otpHintDialog: OtpProviderHintDialogState?,
    onResendClick: (String) -> Unit,
    onResendDismiss: () -> Unit,
    onOtpHintOpenClick: () -> Unit,
    onOtpHintDismiss: () -> Unit
) {
    // The error dialog takes priority. The hint dialog is used only when errorDialog is null,
    // because the let on a non-null errorDialog yields Unit and so skips the elvis branch. At most
    // one dialog is therefore shown.
    errorDialog?.let { errorDialog ->
        ResendCodeDialogView(
            state = errorDialog,
            onText = onResendClick,
            onDismiss = onResendDismiss
        )
    } ?: otpHintDialog?.let { otpHintDialog ->
        OtpProviderHintDialog(
            dialog = otpHintDialog,
            onContinueClick = onOtpHintOpenClick,
            onDismissRequest = onOtpHintDismiss
        )
    }
}

@Composable
private fun HeaderForm(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    title: String,
    subtitle: AnnotatedString = AnnotatedString(""),
    onBackClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // A 48 dp button clipped to a circle, so the touch target and the ripple are both round.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .testTag("auth_verification_code_back_button")
                .size(48.dp)
                .clip(CircleShape)
        ) {
            BackIcon()
        }

        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )

        // The subtitle, not the title, carries the focus requester and is made focusable, so
        // titleFocusRequester moves focus here. Its semantic description is set to the plain text
        // without styling.
        Text(
            text = subtitle,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester)
                .focusable()
                .semantics {
                    contentDescription = subtitle.text
                }
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun buildAnnotatedSubtitle(target: String, channel: String): AnnotatedString {
    val text = stringResource(
        R.string.signin_phone_verification_confirmation_code_sent_via,
        channel, target
    )

    val constructedAnnotatedString = buildAnnotatedString {
        // Splits the formatted string around the first occurrence of target and bolds only that
        // occurrence. For example, with text "Sent via SMS to 555" and target "555", the prefix is
        // "Sent via SMS to ", the bold part is "555" and the suffix is empty. The split expects
        // target to appear in text. If channel happens to contain target, the first occurrence is
        // the one styled.
        append(text.substring(0, text.indexOf(target)))

        // The body-bold typography is converted to a span style and recoloured with the primary
        // text colour, so the target stands out against the secondary-coloured subtitle.
        withStyle(
            AppTheme.typography.bodyBold.toSpanStyle().copy(
                color = AppTheme.colors.textPrimary,
            )
        ) {
            append(target)
        }

        append(text.substring(text.indexOf(target) + target.length))
    }

    return constructedAnnotatedString
}

@Composable
private fun buildRemainingTime(value: Long): AnnotatedString {
    // The seconds are formatted once and the same string is searched for, so the styled range
    // matches the inserted number. For example, with 45 seconds, "45" is styled at its first index
    // in the localized text.
    val stringValue = value.toString()

    val text = stringResource(R.string.signup_phone_verification_resend_code_time_short, stringValue)

    val constructedAnnotatedString = buildAnnotatedString {
        append(text)

        // Two separate spans cover the same range, one for colour and one for bold weight. If the
        // digits also occur earlier in the resource text, that earlier occurrence is styled
        // instead.
        addStyle(style = SpanStyle(color = AppTheme.colors.textPrimary),
            start = text.indexOf(stringValue),
            end = text.indexOf(stringValue) + stringValue.length)

        addStyle(style = SpanStyle(fontWeight = FontWeight.Bold),
            start = text.indexOf(stringValue),
            end = text.indexOf(stringValue) + stringValue.length)
    }

    return constructedAnnotatedString
}
