/*
 * Draws the screen where the new password is typed twice. The state drives everything: both field
 * values, their errors, whether finish is enabled and whether it is loading. Every keystroke and
 * tap goes out through a callback, so a field only changes once the caller writes the new text
 * into the state. A private helper draws each masked field with its error text below it.
 */
package passwordreset

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The new password, typed twice, with each field's error under it and the button that sets it. */
@Composable
fun ResetPasswordScreen(
    modifier: Modifier = Modifier,
    state: ResetPasswordState,
    onBackClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
    onRepeatPasswordChange: (String) -> Unit,
    onFinishClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // The test tags on the back button, fields and finish button let UI tests find them.
        IconButton(onClick = onBackClick, modifier = Modifier.testTag("reset_password_back_button")) {
            ResetPasswordComposables.backIconLambda()
        }
        Text(
            text = stringResource(R.string.pass_recovery_new_pass_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // The two fields differ only in value, error, hint, tag and callback; the helper supplies
        // everything else.
        PasswordField(state.password, state.passwordError, R.string.pass_recovery_new_pass_hint, "reset_password_field", onPasswordChange)
        PasswordField(state.repeatPassword, state.passwordRepeatError, R.string.pass_recovery_repeat_pass_hint, "reset_password_repeat_field", onRepeatPasswordChange)
        // The weighted spacer takes the leftover height, which pushes the finish button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        // Enabled and loading come straight from the state; the screen itself does not check that
        // the two passwords match.
        PrimaryButton(
            modifier = Modifier.padding(16.dp).testTag("reset_password_finish_button"),
            text = stringResource(R.string.pass_recovery_new_pass_finish),
            enabled = state.finishButtonActive,
            loading = state.isLoading,
            onClick = onFinishClick,
        )
    }
}

@Composable
private fun PasswordField(value: String, error: String?, label: Int, tag: String, onChange: (String) -> Unit) {
    // Any non-null error, even an empty one, marks the field as in error; the input is masked and
    // kept to a single line.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = error != null,
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag(tag),
    )
    // The error text sits under its field, indented to match the field's horizontal padding.
    error?.let {
        Text(text = it, color = AppTheme.colors.error, modifier = Modifier.padding(horizontal = 16.dp))
    }
}
