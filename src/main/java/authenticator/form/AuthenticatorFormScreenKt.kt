/*
 * Renders an authentication form as a column of three parts: a header with a back button, title
 * and subtitle, a scrollable list of input fields built from the form state, and a footer with an
 * optional legal disclaimer and a continue button. The functions keep no state of their own beyond
 * per-field focus and typing flags. Each user action goes out through a caller-supplied callback,
 * and new values come back in through the `AuthenticatorFormState` passed in. The legal disclaimer
 * is assembled from three string resources into one annotated string whose tagged spans route taps
 * to the privacy or terms callbacks.
 */
package authenticator.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import ui.forms.LabeledEditText
import theme.AppTheme

/**
 * Top-level entry point that lays out the header, field list and footer from top to bottom. It
 * forwards every callback unchanged, so all state changes must flow back in through `formState`.
 */
@Composable
fun AuthenticatorFormScreen(
    modifier: Modifier = Modifier,
    formState: AuthenticatorFormState,
    focusManager: FocusManager,
    onBackClick: () -> Unit,
    onContinueClick: () -> Unit,
    onValueChange: (AuthenticatorField, String) -> Unit,
    onStartTyping: (FieldEvent) -> Unit,
    onLastItemDoneAction: () -> Unit,
    onEmailPolicyLinkClick: () -> Unit,
    onEmailTermsLinkClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The list state is remembered here, inside the column, and passed down, so scroll
        // position survives recompositions of the field list.
        val listState = rememberLazyListState()
        HeaderForm(title = formState.title, subtitle = formState.subtitle, onBackClick = onBackClick)

        // Because `ContentForm` takes weight 1, it fills the height left between the header and
        // the footer, keeping the footer at the bottom.
        ContentForm(
            state = listState,
            formState = formState,
            focusManager = focusManager,
            onValueChange = onValueChange,
            onStartTyping = onStartTyping,
            onLastItemDone = onLastItemDoneAction,
        )

        FooterForm(
            formState = formState,
            onContinueClick = onContinueClick,
            onPrivacyPolicyClick = onEmailPolicyLinkClick,
            onTermsOfUseClick = onEmailTermsLinkClick
        )
    }
}

/**
 * Declared on `ColumnScope` so it can use `weight`, which is why it must be called inside a
 * `Column`.
 */
@Composable
fun ColumnScope.ContentForm(
    modifier: Modifier = Modifier,
    state: LazyListState,
    formState: AuthenticatorFormState,
    focusManager: FocusManager,
    onValueChange: (AuthenticatorField, String) -> Unit,
    onStartTyping: (FieldEvent) -> Unit,
    onLastItemDone: () -> Unit,
) {
    // Weight 1 gives the list all remaining vertical space; the list scrolls inside it rather than
    // pushing the footer off screen.
    LazyColumn(
        modifier = modifier.weight(weight = 1f), state = state
    ) {
        val formFieldList = formState.fields

        itemsIndexed(items = formFieldList) { index, field ->
            val requester = remember { FocusRequester() }
            // Per-item flag, remembered for as long as the item stays in composition, so
            // `onStartTyping` fires at most once per field rather than on every keystroke.
            var isTyping by remember { mutableStateOf(false) }

            // Focus first field when the screen is mounted
            LaunchedEffect(requester) {
                // The effect is keyed on a remembered requester, so it runs when an item enters
                // composition, and only the item at index 0 asks for focus.
                if (index == 0) {
                    requester.requestFocus()
                }
            }

            // The test tag embeds the field type's name, giving each input a distinct tag as long
            // as field types are not repeated in the list.
            LabeledEditText(
                modifier = Modifier
                    .testTag("auth_form_input_field_${field.type.name}")
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .focusRequester(requester),
                labelText = field.label,
                errorText = field.error,
                isError = field.error != null,
                value = field.value ?: "",
                onValueChange = { newValue ->
                    if (!isTyping) {
                        // The flag is set before the callback is invoked, so a recomposition
                        // triggered by that callback already sees `isTyping` as true.
                        isTyping = true
                        onStartTyping.invoke(field.fieldType)
                    }
                    onValueChange.invoke(field.type, newValue)
                },
                placeholder = field.placeholder,
                enabled = !formState.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = field.fieldType.keyboardType(),
                    imeAction = if (index == formState.fields.lastIndex) ImeAction.Send else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }, onSend = {
                    onLastItemDone.invoke()
                })
            )
        }
    }
}

/**
 * Lays out the footer content, with the legal text shown only when `showOtherButton` is true. The
 * continue button is disabled by `continueButtonActionEnabled` and shows a spinner while
 * `isLoading` is set.
 */
@Composable
fun FooterForm(
    modifier: Modifier = Modifier,
    formState: AuthenticatorFormState,
    onContinueClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When this flag is false, both the legal text and its 16dp spacer are left out, and only
        // the button remains.
        if (formState.showOtherButton) {
            val legalText = buildLegalText()
            // The tap offset is checked against each tag independently. The two annotated ranges
            // do not overlap, so a tap triggers at most one callback, and taps on plain text
            // trigger none.
            ClickableText(
                text = buildLegalText(),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.caption.copy(textAlign = TextAlign.Center),
            ) { offset ->
                legalText.getStringAnnotations(tag = "PrivacyPolicy", start = offset, end = offset)
                    .firstOrNull()?.let {
                        onPrivacyPolicyClick()
                    }
                // This lookup uses `legalText`, the instance built just above, so its annotation
                // ranges match the layout of the text being shown.
                legalText.getStringAnnotations(tag = "TermsOfUse", start = offset, end = offset)
                    .firstOrNull()?.let {
                        onTermsOfUseClick()
                    }
            }

            Spacer(modifier = Modifier.height(height = 16.dp))
        }

        // The button's enabled and loading states come straight from the form state, so it has no
        // local click guard.
        PrimaryButton(
            modifier = Modifier.testTag("auth_form_continue_button"),
            text = stringResource(id = R.string.login_continue_button),
            onClick = onContinueClick,
            enabled = formState.continueButtonActionEnabled,
            loading = formState.isLoading,
        )
    }
}

/**
 * Shows a 48dp circular back button, then the title in the headline style, then the subtitle in
 * secondary body text, followed by an 8dp gap.
 */
@Composable
fun HeaderForm(
    modifier: Modifier = Modifier, title: String, subtitle: String, onBackClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }

        Text(
            modifier = Modifier
                .testTag(tag = "auth_form_title")
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = subtitle,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )

        Spacer(modifier = Modifier.height(height = 8.dp))
    }
}

/**
 * Splits the formatted disclaimer into five pieces: the text before the privacy link, the privacy
 * link, the text between the links, the terms link, and the text after. It locates each link with
 * `indexOf`, so it expects the disclaimer to contain the privacy text first and the terms text
 * later.
 */
@Composable
fun buildLegalText(): AnnotatedString {
    val privacyText = stringResource(R.string.login_privacy_policy)
    val termsOfUseText = stringResource(R.string.signup_terms_of_use)
    val disclaimer = stringResource(
        R.string.signup_email_verification_disclaimer, privacyText, termsOfUseText
    )

    return buildAnnotatedString {
        withStyle(style = SpanStyle(color = AppTheme.colors.textSecondary)) {
            // The lead-in is everything before the first occurrence of the privacy text. For
            // example, if the privacy text starts at index 10, the lead-in is characters 0 through
            // 9.
            append(disclaimer.substring(0, disclaimer.indexOf(privacyText)))
        }

        // The tag and annotation share one string. The click handler only matches on the tag, so
        // the annotation value is not read.
        pushStringAnnotation(tag = "PrivacyPolicy", annotation = "PrivacyPolicy")
        withStyle(style = SpanStyle(color = AppTheme.colors.accent)) {
            append(privacyText)
        }
        // Popping closes the privacy annotation, so the middle text that follows is not tappable.
        pop()

        withStyle(style = SpanStyle(color = AppTheme.colors.textSecondary)) {
            // The middle text starts right after the privacy link and ends at the terms text. For
            // example, privacy text at index 10 with length 7 and terms text at index 22 gives
            // characters 17 through 21.
            append(
                disclaimer.substring(
                    startIndex = disclaimer.indexOf(privacyText) + privacyText.length,
                    endIndex = disclaimer.indexOf(termsOfUseText)
                )
            )
        }

        pushStringAnnotation(tag = "TermsOfUse", annotation = "TermsOfUse")
        withStyle(style = SpanStyle(color = AppTheme.colors.accent)) {
            append(termsOfUseText)
        }
        pop()

        withStyle(style = SpanStyle(color = AppTheme.colors.textSecondary)) {
            // The tail runs from the end of the terms text to the end of the disclaimer, and it is
            // empty when the terms text is the last thing in the string.
            append(disclaimer.substring(startIndex = disclaimer.indexOf(termsOfUseText) + termsOfUseText.length))
        }
    }
}
