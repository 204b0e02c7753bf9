/*
 * Draws the email or name form with a whisper host over it in a full-size box. Each callback goes
 * straight to AuthenticatorFormScreen. The continue button and the done action of the keyboard on
 * the last field both lead to the same onContinueClick. The privacy and terms callbacks are wired
 * to the form's policy and terms link handlers.
 */
package authenticator.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField

/** The email or name form with its whispers drawn over it; the last field's send action continues. */
@Composable
fun FormContent(
    focusManager: FocusManager,
    whisperHostState: WhisperHostState,
    state: AuthenticatorFormState,
    onBackClick: () -> Unit,
    onContinueClick: () -> Unit,
    onValueChange: (AuthenticatorField, String) -> Unit,
    onStartTyping: (FieldEvent) -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // onLastItemDoneAction reuses onContinueClick, so finishing the last field submits the
        // form just as the button does.
        AuthenticatorFormScreen(
            formState = state,
            focusManager = focusManager,
            onBackClick = onBackClick,
            onContinueClick = onContinueClick,
            onValueChange = onValueChange,
            onStartTyping = onStartTyping,
            onLastItemDoneAction = onContinueClick,
            onEmailPolicyLinkClick = onPrivacyPolicyClick,
            onEmailTermsLinkClick = onTermsOfUseClick,
        )
        // Declared after the form, so it is drawn above it at the top centre.
        Whisper(modifier = Modifier.align(Alignment.TopCenter), hostState = whisperHostState)
    }
}
