/*
 * Renders the form for entering a credit code. It shows a toolbar with a back button, a
 * description, a code field, an optional help link and a submit button. Everything shown comes
 * from AddCreditCodeViewState, and every user action goes out through the callbacks, so this code
 * keeps no screen state of its own beyond focus handling. Each edit is passed to onValueChange.
 * Both the keyboard Done action and the button call onCtaPressed. The code field asks for focus
 * once, when the screen first enters composition.
 */
package app.payment.credit

import accessibility.applyCta
import accessibility.applyError
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import app.toolbar.Toolbar
import theme.AppTheme
import ui.forms.TextFieldColorsProvider
import ui.forms.LabeledEditText
import app.credit.AddCreditCodeViewState

@Composable
fun AddCreditCodeScreen(
    modifier: Modifier = Modifier,
    state: AddCreditCodeViewState,
    onValueChange: (String) -> Unit,
    onCtaPressed: () -> Unit,
    onBackPressed: () -> Unit,
    onHelpPressed: () -> Unit
) {
    // Click handler for the help message; the clicked offset is ignored
    val onHelpClick: (Int) -> Unit = remember { { _: Int -> onHelpPressed() } }
    // The focus manager is used only to clear focus when the keyboard's Done action fires.
    val focusManager = LocalFocusManager.current
    // The requester is remembered so the same instance is attached to the field on every
    // recomposition; a new instance would not be bound to the field the effect asks to focus.
    val focusRequester = remember { FocusRequester() }

    // The key is the remembered requester, which does not change, so focus is requested once when
    // the screen enters composition rather than on every recomposition. The effect runs after
    // composition, when the field's focusRequester modifier is already attached.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }

    // Because of spacedBy, each pair of adjacent children is 16 dp apart, and the weighted spacer
    // counts as one of those children.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AddCodeTopBar(onBackPressed)
        Text(
            text = stringResource(id = R.string.add_credit_code_view_description),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.body
        )

        // Error semantics are added only while state.error is non-null, matching when errorText
        // shows a message. The Done action clears focus first and then calls the same submit
        // callback as the button.
        LabeledEditText(
            modifier = Modifier
                .testTag("acc_text_field")
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester)
                .semantics { if (state.error != null) applyError() },
            value = state.code,
            onValueChange = onValueChange,
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                onCtaPressed()
            }),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            labelText = stringResource(R.string.add_credit_code_view_code_field_title),
            errorText = state.error,
            colors = TextFieldColorsProvider.textFieldColors(
                contentColorFocused = AppTheme.colors.textFieldText,
                indicatorColorFocused = AppTheme.colors.textFieldText,
                labelColorFocused = AppTheme.colors.textFieldText
            )
        )

        // The weighted spacer takes all leftover height, which pushes the help link and the button
        // to the bottom of the column.
        Spacer(Modifier.weight(1F))

        // The help link animates in and out as state.showHelpMessage changes. The whole text acts
        // as one click target.
        AnimatedVisibility(visible = state.showHelpMessage) {
            ClickableText(
                text = AnnotatedString(stringResource(id = R.string.add_credit_code_fail_support_contact_shortcut_button)),
                modifier = Modifier.testTag("acc_help_message"),
                style = AppTheme.typography.link.copy(color = AppTheme.colors.linkText),
                onClick = onHelpClick
            )
        }

        // The button's CTA semantics are added only while state.ctaEnabled is true, the same flag
        // that enables the button. The button shows its loading state while state.isLoading is
        // true.
        PrimaryButton(
            text = stringResource(id = R.string.add_credit_code_view_cta),
            onClick = onCtaPressed,
            modifier = Modifier
                .testTag("acc_cta")
                .fillMaxWidth()
                .padding(16.dp)
                .semantics { if (state.ctaEnabled) applyCta() },
            loading = state.isLoading,
            enabled = state.ctaEnabled
        )
    }
}

/**
 * Builds the toolbar with a title and a back icon button that calls onBackPressed. Its elevation
 * is zero.
 */
@Composable
fun AddCodeTopBar(onBackPressed: () -> Unit) {
    Toolbar(
        title = stringResource(id = R.string.add_credit_code_view_title),
        style = AppTheme.typography.toolbarTitle,
        elevation = 0.dp,
        navigationIcon = {
            IconButton(
                modifier = Modifier.testTag("acc_back_button"),
                onClick = onBackPressed
            ) { AddCreditCodeComposables.backIcon() }
        }
    )
}
