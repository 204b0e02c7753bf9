/*
 * Registers the MiraTor navigation destination, which builds its view model from the given factory
 * and feeds the view model's state into MiraTorScreen. One-off events from the view model are
 * turned into navigation callbacks, snackbar-style whispers, the contact picker or a tooltip. The
 * picker's result goes back into the view model, and loading starts once when the destination
 * first composes.
 */
package app.mirator.presentation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import com.cydaza.rider.presentation.renveno.screen.SafetyScreen
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import mvi.CollectEffect
import tooltip.TooltipState
import app.mirator.state.MiraTorEvent

fun NavGraphBuilder.addMiraTorRoute(
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit,
    onCloseSuccess: (String) -> Unit,
) {
    composable(SafetyScreen.MiraTor.route) {
        // viewModel() here is scoped to the destination's back stack entry, so the same instance
        // survives recomposition and is cleared when the entry is popped.
        val miraTorViewModel = viewModel<MiraTorViewModel>(factory = viewModelFactory)
        val viewState by miraTorViewModel.viewState.collectAsStateWithLifecycle()
        val hostState = remember { WhisperHostState() }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Both messages are resolved here during composition because stringResource can only be
        // called from a composable, and the event handler later passes the right one to
        // onCloseSuccess.
        val addedMessage = stringResource(id = R.string.safety_section_trusted_contact_added_whisper)
        val deletedMessage = stringResource(id = R.string.safety_section_trusted_contact_deleted_whisper)
        // PickContact returns a null Uri when the user cancels, and that value is forwarded to the
        // view model unchanged.
        val pickContactLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.PickContact()
        ) { uri -> miraTorViewModel.onUriReceived(uri) }

        val tooltipState = remember { TooltipState() }
        miraTorViewModel.events.CollectEffect { miraTorEvent ->
            when (miraTorEvent) {
                is MiraTorEvent.Close ->
                    onBackClicked()
                is MiraTorEvent.ContactHasName ->
                    onCloseSuccess(addedMessage)
                is MiraTorEvent.ContactHasNoName ->
                    onCloseSuccess(deletedMessage)
                // The error text comes from context resources because this branch runs outside
                // composition, and it is shown through a coroutine launched in the remembered
                // scope.
                MiraTorEvent.Error ->
                    coroutineScope.launch {
                        hostState.showError(context.resources.getString(R.string.error_generic_message_short))
                    }
                MiraTorEvent.ContactPickerOpen ->
                    pickContactLauncher.launch(null)
                MiraTorEvent.TooltipShown -> coroutineScope.launch {
                    tooltipState.showFor(3000L)
                }
            }
        }

        // The Unit key means loading runs once when the destination enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            miraTorViewModel.loadMiraTor()
        }

        MiraTorScreen(
            state = viewState,
            pickContactTooltipState = tooltipState,
            onCloseClick = miraTorViewModel::onSaveClicked,
            onAddContactClick = miraTorViewModel::onScreenShown,
            onSaveContactClick = miraTorViewModel::onRemoveContactClicked,
            onPhonePrefixClick = miraTorViewModel::loadPhoneInformation,
            onPickContactClick = miraTorViewModel::requestContactsPermission,
            onDeleteContactClick = miraTorViewModel::onAddContactClicked,
            onFormFieldUpdate = miraTorViewModel::onFieldChanged,
            onConfirmDeleteDialogActionSelect = miraTorViewModel::onDeleteAction,
            onConfirmExitActionSelect = miraTorViewModel::onConfirmAction
        )

        // Shows the messages that hostState.showError posts.
        Whisper(hostState = hostState)
    }
}
