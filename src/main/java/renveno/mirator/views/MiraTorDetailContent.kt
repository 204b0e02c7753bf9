/*
 * Renders a contact detail form screen as a stateless Compose layout: every visible value and flag
 * comes from the passed view state, and every user action goes out through a callback.
 * MiraTorDetailContent builds a Scaffold with a toolbar, a bottom area (banner, action button,
 * confirmation dialogs) and a body holding the name, phone and email fields. The isLoading flag
 * disables inputs and buttons, and isEditing chooses between two layouts. In the editing layout,
 * save is a toolbar icon and the bottom button deletes. Otherwise the bottom button saves. A
 * single FocusManager is passed down so that every action can clear the same keyboard focus.
 */
package renveno.mirator.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import buttons.PrimaryButton
import buttons.SecondaryButton
import image.RemoteImage
import ui.forms.LabeledEditText
import app.mirator.state.MiraTorState2 as MiraTorDetailViewState
import app.mirator.state.MiraTorField as MiraTorFormField
import phone.PhoneField
import theme.AppIcons
import theme.AppTheme
import app.toolbar.Toolbar
import tooltip.TooltipState as ArrowTooltipState
import tooltip.arrowTooltip

/**
 * The screen holds no state of its own, so nothing changes on screen until the caller updates
 * viewState in response to a callback. Both dialog callbacks receive a String that identifies the
 * chosen action.
 */
@Composable
internal fun MiraTorDetailContent(
    modifier: Modifier = Modifier,
    viewState: MiraTorDetailViewState,
    pickContactTooltipState: ArrowTooltipState,
    onSaveClick: () -> Unit,
    onPhonePrefixClick: () -> Unit,
    onPickContactClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onBackClick: () -> Unit,
    onFormFieldUpdate: (fieldType: MiraTorFormField, value: String) -> Unit,
    onConfirmDeleteDialogActionSelect: (String) -> Unit,
    onConfirmExitActionSelect: (String) -> Unit,
) {
    // Read once here and passed to the fields and buttons, so the toolbar, the fields and the
    // bottom button all clear focus through the same manager.
    val focusManager = LocalFocusManager.current
    Scaffold(
        modifier = modifier
            .testTag("trusted_contact_detail_screen")
            .fillMaxSize(),
        topBar = {
            Toolbar(
                title = stringResource(R.string.trusted_contact_form_title),
                style = AppTheme.typography.title,
                elevation = 0.dp,
                navigationIcon = {
                    IconButton(
                        onClick = { focusManager.clearFocusAndRun(onBackClick) },
                        modifier = Modifier.testTag("safety_trusted_contact_detail_back_button"),
                        enabled = !viewState.isLoading,
                    ) {
                        Image(
                            AppIcons.back(),
                            null,
                        )
                    }
                },
                actions = {
                    if (viewState.isEditing) {
                        // The toolbar save icon appears only in editing mode, where the bottom
                        // button becomes delete. Each mode therefore has exactly one save control.
                        // The icon needs both isSaveEnabled and not loading, so it cannot fire
                        // while a request is in flight.
                        IconButton(
                            onClick = { focusManager.clearFocusAndRun(onSaveClick) },
                            modifier = Modifier.testTag("safety_trusted_contact_detail_toolbar_save_action"),
                            enabled = viewState.isSaveEnabled && !viewState.isLoading,
                        ) {
                            Image(
                                AppIcons.save(),
                                null,
                            )
                        }
                    }
                },
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The banner is placed first, so it sits directly above the action button.
                if (viewState.showBanner) {
                    MiraTorDetailBanner()
                }

                MiraTorDetailButtons(
                    state = viewState,
                    focusManager = focusManager,
                    onSaveClick = onSaveClick,
                    onDeleteClick = onDeleteClick,
                )

                // Each dialog is composed only while its flag is true, and the two checks are
                // independent, so both show if both flags are set. Hiding a dialog depends on the
                // caller clearing the flag after onActionSelect.
                if (viewState.showConfirmDeleteDialog) {
                    MiraTorConfirmDeleteDialog(
                        onActionSelect = onConfirmDeleteDialogActionSelect,
                    )
                }

                if (viewState.showConfirmExitDialog) {
                    MiraTorConfirmExitDialog(
                        onActionSelect = onConfirmExitActionSelect,
                    )
                }
            }
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
            ) {
                // The fields are padded by contentPadding, so they start below the toolbar and end
                // above the bottom bar.
                MiraTorDetailFields(
                    state = viewState,
                    focusManager = focusManager,
                    onFormFieldUpdate = onFormFieldUpdate,
                    onPhonePrefixClick = onPhonePrefixClick,
                    onPickContactClick = onPickContactClick,
                    pickContactTooltipState = pickContactTooltipState,
                )
            }
        },
    )
}

@Composable
private fun MiraTorDetailFields(
    modifier: Modifier = Modifier,
    state: MiraTorDetailViewState,
    pickContactTooltipState: ArrowTooltipState,
    focusManager: FocusManager,
    onFormFieldUpdate: (fieldType: MiraTorFormField, value: String) -> Unit,
    onPhonePrefixClick: () -> Unit,
    onPickContactClick: () -> Unit,
) {
    // remember keeps the same FocusRequester across recompositions; a new one each time would
    // detach the modifier link. nameRequester goes to the name field and phoneRequester to
    // PhoneField.
    val nameRequester = remember { FocusRequester() }
    val phoneRequester = remember { FocusRequester() }
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        // weight(1f) lets the name field take whatever width the fixed 56dp pick icon and its 16dp
        // spacer leave, or the full row when the icon is hidden.
        Row {
            LabeledEditText(
                modifier = Modifier
                    .weight(1f)
                    .testTag("safety_trusted_contact_detail_name_input_field")
                    .semantics {
                        // This marks the field disabled for accessibility services as well as
                        // visually. It mirrors the enabled = !state.isLoading argument below, so
                        // both should change together.
                        if (state.isLoading) {
                            disabled()
                        }
                    }
                    .focusRequester(nameRequester),
                value = state.form.name ?: "",
                onValueChange = { onFormFieldUpdate(MiraTorFormField.NAME, it) },
                enabled = !state.isLoading,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) },
                ),
                labelText = stringResource(R.string.trusted_contact_name),
            )
            // The spacer sits inside the same condition, so no empty 16dp gap is left when contact
            // picking is unavailable.
            if (state.canPickContact) {
                Spacer(modifier = Modifier.width(16.dp))
                // A plain Image has no enabled parameter, so the click goes through runIfNotBusy
                // to ignore taps while loading. The tooltip uses the passed state, stays open on
                // outside clicks and consumes clicks made on it.
                Image(
                    painter = painterResource(id = R.drawable.ic_trusted_contact_pick_action),
                    contentDescription = stringResource(R.string.safety_section_trusted_contact_form_contacts_tooltip),
                    modifier = Modifier
                        .testTag("safety_trusted_contact_detail_pick_contact_action")
                        .size(56.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = true,
                                color = AppTheme.colors
                                    .ripple,
                            ),
                            onClick = { runIfNotBusy(state, focusManager, onPickContactClick) },
                        )
                        .arrowTooltip(
                            text = stringResource(R.string.safety_section_trusted_contact_form_contacts_tooltip),
                            isPersistent = false,
                            state = pickContactTooltipState,
                            verticalAlignment = Alignment.Bottom,
                            arrowAlignment = Alignment.TopCenter,
                            padding = PaddingValues(vertical = 4.dp),
                            dismissOnClickOutside = false,
                            consumeClicks = true,
                        ),
                )
            }
        }
        // This spacer gives the same 16dp vertical gap that separates each field.
        Spacer(modifier = Modifier.height(16.dp))
        // A null form value is shown as an empty string, and a missing phonePrefix gives a null
        // prefix code. Next moves focus down to the email field.
        PhoneField(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    if (state.isLoading) {
                        disabled()
                    }
                }
                .testTag("safety_trusted_contact_detail_phone_input_field"),
            prefixLabel = stringResource(R.string.profile_phone_prefix),
            prefix = state.form.phonePrefix?.code,
            onPrefixClick = onPhonePrefixClick,
            label = stringResource(R.string.signin_phone_number_verification_number_label),
            value = state.form.phoneNumber ?: "",
            enabled = !state.isLoading,
            prefixIcon = {
                if (state.form.phonePrefix?.flagUrl != null) {
                    // The flag is drawn only when flagUrl is non-null. Otherwise prefixIcon
                    // renders nothing, and the prefix shows only its code.
                    RemoteImage(
                        model = state.form.phonePrefix?.flagUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                }
            },
            onValueChange = { onFormFieldUpdate(MiraTorFormField.PHONE_NUMBER, it) },
            imeAction = ImeAction.Next,
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            ),
            focusRequester = phoneRequester,
        )
        // This spacer keeps the 16dp gap between the phone field and the email field.
        Spacer(modifier = Modifier.height(16.dp))
        // Email is the last field, so it uses Done instead of Next. Done clears focus rather than
        // moving it.
        LabeledEditText(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("safety_trusted_contact_detail_email_input_field")
                .semantics {
                    if (state.isLoading) {
                        disabled()
                    }
                },
            value = state.form.email ?: "",
            onValueChange = { onFormFieldUpdate(MiraTorFormField.EMAIL, it) },
            enabled = !state.isLoading,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
            ),
            labelText = stringResource(R.string.trusted_contact_email),
        )
    }
}

@Composable
private fun MiraTorDetailButtons(
    modifier: Modifier = Modifier,
    state: MiraTorDetailViewState,
    focusManager: FocusManager,
    onSaveClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // The column fills the bottom bar's width, so the single button below can centre itself and
    // span the full width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isEditing chooses exactly one button. The delete button has no enabled argument and only
        // reflects loading, while the save button also depends on isSaveEnabled.
        if (state.isEditing) {
            SecondaryButton(
                modifier = Modifier
                    .testTag("safety_trusted_contact_detail_delete_button")
                    .padding(16.dp)
                    .height(56.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.trusted_contact_delete),
                onClick = { deleteAndClearFocus(onDeleteClick, focusManager) },
                loading = state.isLoading,
            )
        } else {
            // enabled and loading are passed separately: the button is disabled when the form is
            // not saveable and shows progress while loading.
            PrimaryButton(
                modifier = Modifier
                    .testTag("safety_trusted_contact_detail_save_button")
                    .padding(16.dp)
                    .height(56.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.safety_section_trusted_contact_form_save),
                onClick = { saveAndClearFocus(onSaveClick, focusManager) },
                enabled = state.isSaveEnabled,
                loading = state.isLoading,
            )
        }
    }
}

/**
 * Focus is cleared before the action runs, so the focused field has already lost focus when the
 * callback executes. The toolbar back and save icons and the pick-contact action use this order.
 */
private fun FocusManager.clearFocusAndRun(action: () -> Unit) {
    clearFocus()
    action()
}

// Ignores the action while the view state is loading.
private fun runIfNotBusy(
    state: MiraTorDetailViewState,
    focusManager: FocusManager,
    action: () -> Unit,
) {
    // When isLoading is true, nothing happens, including no change to focus.
    if (!state.isLoading) {
        focusManager.clearFocusAndRun(action)
    }
}

/**
 * The callback runs first and focus is cleared afterwards, which is the reverse of
 * clearFocusAndRun. The bottom save button uses this order, while the toolbar save icon uses
 * clearFocusAndRun.
 */
private fun saveAndClearFocus(
    onSaveClick: () -> Unit,
    focusManager: FocusManager,
) {
    onSaveClick()
    focusManager.clearFocus()
}

/**
 * The delete callback runs before focus is cleared, in the same order as saveAndClearFocus.
 */
private fun deleteAndClearFocus(
    onDeleteClick: () -> Unit,
    focusManager: FocusManager,
) {
    onDeleteClick()
    focusManager.clearFocus()
}
