/*
 * Renders a screen for editing one email value, driven by an EditEmailState and reporting user
 * actions through callbacks without changing state itself. Typed text goes out through
 * onValueChanged, and the field shows only state.email, so the caller must feed each edit back in.
 * The bottom bar holds a save button and, when allowed, a delete button. Each button is disabled
 * while the other's request is loading, so the two requests cannot be started together.
 */
package company.editemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import header.ScreenHeader
import theme.AppTheme
import ui.forms.labeledEditText
import ui.keyboard.keyboardAsState

@Composable
internal fun MyCompanyEditEmailScreen(
    modifier: Modifier = Modifier,
    state: EditEmailState,
    onBackClicked: () -> Unit,
    onContinueClicked: (String) -> Unit,
    onDeleteClicked: () -> Unit,
    onValueChanged: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Tracked so the delete button can be hidden while the soft keyboard is open.
    val keyboardIsVisible by keyboardAsState()
    // remember keeps one FocusRequester across recompositions, so the one attached to the field is
    // the same one the effect below calls.
    val focusRequester = remember { FocusRequester() }

    // Keyed on the flag, so this reruns only when focusInEmailField changes, not on every
    // recomposition. A change to true requests focus once. A change to false does nothing, so
    // state never removes focus here.
    LaunchedEffect(state.focusInEmailField) {
        if (state.focusInEmailField) {
            focusRequester.requestFocus()
        }
    }

    Scaffold(
        modifier = modifier.navigationBarsPadding(),
        bottomBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                ) {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.generic_save),
                        onClick = { onContinueClicked(state.email?.email ?: "");focusManager.clearFocus() },
                        enabled = state.saveIsActive && !state.deleteIsLoading,
                        loading = state.isLoading
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Both conditions must hold. For example, with deleteIsVisible true but the
                // keyboard open, the button is left out of the bar.
                if (!keyboardIsVisible && state.deleteIsVisible) {
                    Column(Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                    ) {
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.my_company_billing_email_delete_button),
                            onClick = { onDeleteClicked() },
                            enabled = !state.isLoading,
                            loading = state.deleteIsLoading,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    ) { innerPadding ->

        Box(modifier = Modifier
            .padding(innerPadding)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScreenHeader(
                    title = state.title,
                    onBackClicked = onBackClicked
                )
                // When subtitle is null, its text and the spacer above it are both skipped, so the
                // field sits one 16 dp gap below the header.
                state.subtitle?.let {

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.b2
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // A null email or errorString is passed to the field as an empty string.
                labeledEditText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .focusRequester(focusRequester),
                    text = state.email?.email ?: "",
                    label = state.label,
                    error = state.errorString ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    onValueChanged = { onValueChanged(it) }
                )
            }
        }

    }
}
