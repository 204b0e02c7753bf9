/*
 * Shows a loyalty-program card editor whose whole screen is picked from state.phase: a loading
 * spinner, an error view with retry, or the editing form. The form sits inside a collapsing
 * toolbar and holds a program selector field, a card-number field and a save button. Two overlays
 * are driven by the same state: a program selection dialog while programListContent is non-null,
 * and an unsaved-changes bottom sheet while isEditing is true. Every user action is forwarded
 * unchanged to a caller callback, and the only local state is the remembered save handler, so any
 * visible change needs the caller to pass in a new state.
 */
package app.welvolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import components.dialog.DialogAction
import components.dialog.DialogLayoutMode
import components.dialog.LoyaltyItem
import components.dialog.OptionSelectionDialog
import components.dialog.VerticalBottomSheetDialog
import com.solvovo.passenger.android.R
import app.toolbar.CollapsingToolbarContainer
import app.toolbar.SubtitleStyle
import androidx.compose.material.CircularProgressIndicator
import errorview.ErrorView
import scheduling.StringUtils
import theme.AppTheme
import ui.forms.SelectInputField
import ui.forms.TextFieldColorsProvider
import ui.forms.LabeledEditText
import kotlinx.collections.immutable.ImmutableList

@Composable
fun WelvoLorScreen(
    state: WelvoLorState,
    onDismiss: () -> Unit = {},
    onRetry: () -> Unit = {},
    onErrorAction: () -> Unit = {},
    onBack: () -> Unit = {},
    onCardNumberChange: (String) -> Unit = {},
    onSave: () -> Unit = {},
    onItemSelected: (LoyaltyItem) -> Unit = {},
    onSelectorTap: () -> Unit = {},
    onAlertDismiss: () -> Unit = {},
) {
    // Each phase maps to one full-screen composable; the loading and error screens take only
    // onDismiss (plus onRetry for error), so the other callbacks have no effect in those phases.
    when (state.phase) {
        WelvoLorPhase.LOADING -> WelvoLorLoading(onDismiss = onDismiss)
        WelvoLorPhase.ERROR -> WelvoLorError(onDismiss = onDismiss, onRetry = onRetry)
        WelvoLorPhase.CONTENT -> WelvoLorContent(
            state = state,
            onDismiss = onDismiss,
            onErrorAction = onErrorAction,
            onBack = onBack,
            onCardNumberChange = onCardNumberChange,
            onSave = onSave,
            onItemSelected = onItemSelected,
            onSelectorTap = onSelectorTap,
            onAlertDismiss = onAlertDismiss,
        )
    }
}

@Composable
private fun WelvoLorContent(
    modifier: Modifier = Modifier,
    state: WelvoLorState,
    onDismiss: () -> Unit,
    onErrorAction: () -> Unit,
    onBack: () -> Unit,
    onCardNumberChange: (String) -> Unit,
    onSave: () -> Unit,
    onItemSelected: (LoyaltyItem) -> Unit,
    onSelectorTap: () -> Unit,
    onAlertDismiss: () -> Unit,
) {
    // Read during composition so the remembered save lambda below can reach the focus manager when
    // it runs later.
    val focusManager = LocalFocusManager.current
    // Created once for the whole composition; keeps the focus manager and save callback it first saw.
    val onSaveClick = remember {
        {
            // Focus is cleared before onSave runs, so the card-number field loses focus before the
            // caller handles the save.
            focusManager.clearFocus()
            onSave()
        }
    }
    // The toolbar's back action calls onDismiss, the same callback the loading and error screens
    // use for their back buttons.
    CollapsingToolbarContainer(
        modifier = modifier.testTag("as_content_view").fillMaxSize(),
        expandedAppbarHeight = 144.dp,
        title = stringResource(R.string.loyalty_airlines_header_title),
        subtitle = stringResource(R.string.loyalty_airlines_header_subtitle),
        subtitleStyle = SubtitleStyle(
            AppTheme.typography.body,
            AppTheme.colors.textSecondary,
        ),
        onBackClick = onDismiss,
        contentPadding = PaddingValues(bottom = 16.dp, top = 8.dp),
    ) {
        // The field shows state.card.name with an empty placeholder, and tapping it calls
        // onErrorAction rather than onSelectorTap.
        SelectInputField(
            value = state.card.name,
            labelText = stringResource(R.string.profile_loyalty_program),
            color = AppTheme.colors.fieldText,
            textColor = AppTheme.colors.fieldText,
            placeholderText = "",
            onClick = onErrorAction,
            modifier = Modifier.testTag("as_loyalty_selector").padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(16.dp))
        // A null card number is shown as an empty string. The field is disabled when the card
        // isNoProgram, and a non-null cardNumberError both sets the error styling and supplies the
        // text shown.
        LabeledEditText(
            labelText = stringResource(R.string.profile_loyalty_program_card_number),
            value = state.card.cardNumber ?: "",
            enabled = !state.card.isNoProgram,
            isError = state.card.cardNumberError != null,
            errorText = state.card.cardNumberError,
            colors = TextFieldColorsProvider.textFieldColors(
                contentColorFocused = AppTheme.colors.fieldAccent,
                indicatorColorFocused = AppTheme.colors.fieldAccent,
                labelColorFocused = AppTheme.colors.fieldAccent,
            ),
            onValueChange = onCardNumberChange,
            modifier = Modifier.testTag("as_card_number_field").padding(horizontal = 16.dp),
        )
        // Takes up the leftover space in the content so the save button below it ends up at the
        // bottom.
        Spacer(Modifier.weight(1f))
        // The button is enabled only while state.hasChanges is true and shows its loading state
        // while state.cardNumberCleared is true; taps go through onSaveClick, not straight to
        // onSave.
        PrimaryButton(
            text = stringResource(R.string.generic_save),
            onClick = onSaveClick,
            enabled = state.hasChanges,
            loading = state.cardNumberCleared,
            modifier = Modifier.testTag("as_save_button").padding(horizontal = 16.dp, vertical = 16.dp),
        )
    }
    // The dialog exists only while programListContent is non-null, and the current card id marks
    // the selected entry. Dismissing the dialog calls onBack, so the caller must clear
    // programListContent to close it.
    state.programListContent?.let { selector ->
        ProgramSelectorDialog(
            options = selector.items,
            selectedValue = state.card.id,
            onItemSelected = onItemSelected,
            onDismiss = onBack,
        )
    }
    // While isEditing is true, the confirm option calls onSelectorTap, and cancel or dismiss calls
    // onAlertDismiss.
    if (state.isEditing) UnsavedChangesDialog(onCancelDiscard = onAlertDismiss, onConfirmDiscard = onSelectorTap)
}

@Composable
private fun ProgramSelectorDialog(
    modifier: Modifier = Modifier,
    options: ImmutableList<LoyaltyItem>,
    selectedValue: String?,
    onItemSelected: (LoyaltyItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // Opened with an empty search text and laid out as boxes, so the full option list is shown at
    // first.
    OptionSelectionDialog(
        modifier = modifier.testTag("as_loyalty_selector_dialog"),
        title = stringResource(R.string.loyalty_airlines_selector_title),
        searchText = AnnotatedString(""),
        selectedId = selectedValue,
        options = options,
        onOptionSelected = onItemSelected,
        onDismissRequest = onDismiss,
        layoutMode = DialogLayoutMode.BOXES,
    )
}

@Composable
private fun UnsavedChangesDialog(
    modifier: Modifier = Modifier,
    onCancelDiscard: () -> Unit = {},
    onConfirmDiscard: () -> Unit = {},
) {
    // The sheet has an empty description, and its single confirm action is marked non-destructive
    // while the cancel action is marked destructive.
    VerticalBottomSheetDialog(
        title = stringResource(R.string.loyalty_airlines_alert_title),
        description = "",
        onDismissRequest = onCancelDiscard,
        // Only the confirm option carries an id; any other action cancels.
        onActionSelected = {
            if (it == "accept_button") onConfirmDiscard() else onCancelDiscard()
        },
        actions = listOf(
            DialogAction(
                id = "accept_button",
                text = stringResource(R.string.loyalty_airlines_alert_confirm_option),
                isDestructive = false,
            )
        ),
        dismissAction = DialogAction(
            text = stringResource(R.string.loyalty_airlines_alert_cancel_option),
            isDestructive = true,
        ),
        modifier = modifier.testTag("as_unsaved_changes_dialog"),
    )
}

@Composable
private fun WelvoLorError(modifier: Modifier = Modifier, onDismiss: () -> Unit, onRetry: () -> Unit) {
    // The back button sits at the top-start corner, and safeDrawingPadding keeps it and the error
    // view clear of system bars and cutouts.
    Column(
        modifier = modifier.testTag("as_error_view").fillMaxSize().safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back button calls onDismiss; the icon has no content description.
        IconButton(onDismiss, Modifier.minimumInteractiveComponentSize()) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        // The retry button only forwards to onRetry; leaving the error phase depends on the caller
        // supplying a new state.
        ErrorView(
            message = stringResource(R.string.generic_error_retry_message),
            buttonText = stringResource(R.string.generic_error_retry_button),
            onClick = onRetry,
        )
    }
}

@Composable
private fun WelvoLorLoading(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    // Same layout as the error screen, with a back button at the top-start, so the user can leave
    // while loading.
    Column(
        modifier = modifier.testTag("as_loading_view").fillMaxSize().safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconButton(onDismiss, Modifier.minimumInteractiveComponentSize()) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        // The box fills the space under the back button, so the 24dp spinner is centred in what
        // remains rather than on the whole screen.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppTheme.colors.accent,
            )
        }
    }
}
