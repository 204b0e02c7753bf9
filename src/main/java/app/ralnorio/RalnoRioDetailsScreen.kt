/*
 * Renders a form for entering a rider's name and phone number, with a country prefix picker, a
 * tappable terms link and a confirm button. RalnoRioDetailsScreen holds no form values: it draws
 * everything from RalnoRioDetailsState and reports each edit or tap through its callbacks. The
 * name field takes focus on entry, and the phone field takes it whenever state.focusOnPhoneNumber
 * becomes true.
 */
package app.ralnorio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import buttons.PrimaryButton
import image.RemoteImage
import theme.AppTheme
import phone.PhoneField
import app.toolbar.Toolbar
import ui.forms.LabeledEditText
import accessibility.SemanticsHelper
import presentation.guestdetails.RalnoRioDetailsState

/**
 * The loading flag disables both inputs and puts the button in its loading look. Whether the
 * button can be pressed depends only on buttonEnabled.
 */
@Composable
fun RalnoRioDetailsScreen(
    modifier: Modifier = Modifier,
    state: RalnoRioDetailsState,
    onNameChanged: (String)->Unit = {},
    onPhoneChanged: (String)->Unit = {},
    onCloseClick: () -> Unit = {},
    onCountryClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onTermsClick: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    // Each requester works only once a composed field attaches it through focusRequester. The
    // effects below depend on that.
    val focusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }

    // Keyed on a remembered requester that never changes, so this runs once when the screen enters
    // composition.
    LaunchedEffect(focusRequester) {
        // always request name focus as first
        focusRequester.requestFocus()
    }

    // Re-runs only when the flag changes value. A change to false does nothing, and a flag that
    // stays true does not request focus again.
    LaunchedEffect(state.focusOnPhoneNumber) {

        if (state.focusOnPhoneNumber) {
            phoneFocusRequester.requestFocus()
        }
    }

    // Because indication is null, a tap on empty screen area shows no ripple and only clears focus
    // from the focused field.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier
            .fillMaxSize()
            .clickable(interactionSource, indication = null) {
                focusManager.clearFocus()
            },
    ) {
        RiderDetailsToolbar(
            Modifier.testTag("grd_header"),
            onCloseClick
        )
        Spacer(Modifier.height(16.dp))

        // A null guestName shows as an empty field. Done clears focus rather than moving on to the
        // phone field.
        LabeledEditText(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("gdr_name_input_field")
                .semantics {
                    if (state.loading) {
                        disabled()
                    }
                }
                .focusRequester(focusRequester),
            state.guestName.orEmpty(),
            labelText = stringResource(R.string.profile_name),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            onValueChange = onNameChanged,
            enabled = !state.loading
        )
        Spacer(Modifier.height(16.dp))
        val tag = "gdr_phone_view"

        // A tap on the prefix goes to onCountryClick, and a null phoneNumber shows as empty.
        // phoneFocusRequester is passed so the effect above can focus this field.
        PhoneField(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .semantics{
                    if (state.loading){
                        disabled()
                    }
                }
                .testTag(tag),
            prefixLabel = stringResource(R.string.profile_phone_prefix),
            prefix = state.prefix,
            onPrefixClick = onCountryClick,
            label = stringResource(R.string.delivery_contact_number_label),
            value = state.phoneNumber.orEmpty(),
            enabled = !state.loading,
            prefixIcon =  {
                if (state.flagUrl != null){
                    // Shown only when flagUrl is non-null, cropped to a 14 dp circle. With no URL
                    // the icon slot stays empty.
                    RemoteImage(
                        model = state.flagUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            },
            onValueChange = onPhoneChanged,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            focusRequester = phoneFocusRequester
        )

        Spacer(Modifier.height(12.dp))

        TermsAndConditionsView(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("gdr_terms_and_conditions_view"),
            onClick = onTermsClick
        )


        // Within Column, weight(1f) gives this spacer all the remaining height, which pushes the
        // button to the bottom.
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            Modifier
                .padding(horizontal = 16.dp)
                .semantics {
                    // Applied only while loading.
                    if (state.loading) {
                        SemanticsHelper.setDisabled(this)
                    }
                }
                .testTag("gdr_confirm_button"),
            stringResource(R.string.guest_rider_details_confirm_button),
            enabled = state.buttonEnabled,
            loading = state.loading,
            onClick = onConfirmClick
        )
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun RiderDetailsToolbar(modifier: Modifier = Modifier, onClose: ()->Unit) {
    Toolbar(
        modifier = modifier,
        title = stringResource(R.string.guest_rider_details_title),
        style = AppTheme.typography.title,
        elevation = 0.dp,
        actions = {
            androidx.compose.material.IconButton(
                content = {
                    RalnoRioSingletons.closeIconLambda()
                },
                onClick = onClose,
                modifier = Modifier.testTag("grd_close_button")
            )
        }
    )
}

@Composable
fun TermsAndConditionsView(modifier: Modifier = Modifier, onClick: () ->Unit){
    // Rebuilt on every recomposition as disclaimer, space, terms text, then a period. For example,
    // with a 10-character disclaimer and a 5-character terms text, the annotation covers offsets
    // 11 through 15 and the period sits at 16.
    val myDescriptionText = buildAnnotatedString {
        append(stringResource(R.string.guest_rider_details_disclaimer))
        append(" ")
        // pop() below closes this annotation after withStyle has closed the accent span. As a
        // result, only the terms text is colored and clickable.
        pushStringAnnotation(tag = "TermsAndConditions", annotation = "TermsAndConditions")
        withStyle(
            style = SpanStyle(
                color = AppTheme.colors.accent,
            )
        ){
            append(stringResource(R.string.guest_rider_details_terms_and_conditions))
        }
        pop()
        append(".")
    }

    // The lookup uses start and end equal to the tap offset, so it returns only annotations
    // covering that character. Taps on the disclaimer, the space or the period find none and are
    // ignored.
    ClickableText(
        myDescriptionText,
        modifier = modifier,
        style = AppTheme.typography.body
            .copy(color = AppTheme.colors.text),
        onClick = { offset ->
            val annotations =
                myDescriptionText.getStringAnnotations(
                    tag = "TermsAndConditions",
                    start = offset,
                    end = offset
                )

            if (annotations.firstOrNull() != null) {
                onClick.invoke()
            }
        }
    )
}
