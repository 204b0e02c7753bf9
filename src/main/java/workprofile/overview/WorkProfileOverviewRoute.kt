/*
 * Registers the "overview" navigation destination with an optional message argument. Inside it the
 * view model's state is rendered, its events are forwarded to the caller's navigation callbacks,
 * and data is loaded when the destination enters composition. A success message passed in the
 * route is shown as a whisper once per back-stack entry.
 */
package workprofile.overview

import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import mvi.CollectEffect
import viewmodel.ViewModelFactory
import model.OverviewEvent
import app.validation.hasText

/**
 * Percent-encodes the message so it survives as a query value, e.g. "Saved ok" becomes
 * "overview?message=Saved%20ok".
 */
val messageToRoute = { message: String -> "overview?message=${Uri.encode(message)}" }

fun NavGraphBuilder.addOverviewRoute(
    viewModelFactory: ViewModelFactory,
    modifier: Modifier = Modifier,
    seeFiscalDataClicked: () -> Unit,
    invoicesClicked: () -> Unit,
    reportsFrequencyClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onHelpClicked: (String) -> Unit,
) {
    composable(
        route = "overview?message={message}",
        arguments = listOf(
            navArgument(name = "message") {
                // Nullable lets the plain "overview?..." route be opened without a message; the
                // null argument then becomes an empty string below.
                nullable = true
            }
        )
    ) { backStackEntry ->
        val viewModel = viewModel<OverviewViewModel>(factory = viewModelFactory)
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()

        val viewEvents = viewModel.events

        // Each event maps to exactly one outer callback, so navigation happens only after the view
        // model has handled the click.
        viewEvents.CollectEffect { viewEvent ->
            when (viewEvent) {
                is OverviewEvent.OpenHelpEvent -> onHelpClicked(viewEvent.url)
                is OverviewEvent.SeeFiscalDataEvent -> seeFiscalDataClicked()
                is OverviewEvent.InvoicesEvent -> invoicesClicked()
                is OverviewEvent.ReportsFrequencyEvent -> reportsFrequencyClicked()
                is OverviewEvent.BackEvent -> onBackClicked()
            }
        }

        // The screen gets view-model method references rather than the outer callbacks, so
        // analytics run on every click before the event reaches navigation.
        workProfileOverviewScreen(
            modifier = modifier,
            state = viewState,
            seeFiscalDataClicked = viewModel::onSeeFiscalDataClicked,
            invoicesClicked = viewModel::onInvoicesClicked,
            reportsFrequencyClicked = viewModel::onReportsFrequencyClicked,
            onBackClicked = viewModel::onBack,
            onHelpClicked = viewModel::onHelpClicked
        )

        // Keyed on Unit, this runs once each time the destination enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadData()
        }

        val whisperState = remember { WhisperHostState() }

        val message = backStackEntry.arguments?.getString("message").orEmpty()

        LaunchedEffect(message) {
            // The saved state handle marks the message as shown, so it appears only once per entry
            if (hasText(message) && !backStackEntry.savedStateHandle.contains(message)) {
                // The message text itself is the key, so a different message on the same entry is
                // still shown, while a repeated identical one is not.
                backStackEntry.savedStateHandle[message] = true
                whisperState.showSuccess(message)
            }
        }
        Whisper(hostState = whisperState)
    }
}
