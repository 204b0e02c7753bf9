/*
 * Registers the invoicing destination in a navigation graph and connects it to InvoicesViewModel.
 * The view model's state is collected with lifecycle awareness and passed to InvoicesRoute. Its
 * one-off events are mapped to the help and receipt callbacks or to an error whisper. User actions
 * flow back as view model calls, and the first load starts when the destination enters
 * composition.
 */
package workprofile.invoicing

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cydaza.rider.presentation.workprofile.WorkProfileRoutes
import com.solvovo.passenger.android.R

import viewmodel.ViewModelFactory

import invoicemodel.InvoiceItem

import uistate.InvoicesEvent

import mvi.CollectEffect

import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

import kotlinx.coroutines.launch

fun NavGraphBuilder.addInvoicingRoute(
    viewModelFactory: ViewModelFactory,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onHelpClicked: (String) -> Unit,
    onNavigateToReceipt: (String) -> Unit
) {
    composable(route = WorkProfileRoutes.InvoicingRoute.route()) {
        val whisperHostState = remember { WhisperHostState() }
        val coroutineScope = rememberCoroutineScope()
        val viewModel = viewModel<InvoicesViewModel>(factory = viewModelFactory)
        val uiState by viewModel.viewState.collectAsStateWithLifecycle()
        val context = LocalContext.current

        // The handler is rebuilt only when a keyed callback, the scope or the context changes;
        // whisperHostState needs no key because it is remembered for the destination's lifetime.
        val onEvent: (InvoicesEvent) -> Unit =
            remember(onHelpClicked, onNavigateToReceipt, coroutineScope, context) {
                { event: InvoicesEvent ->
                    when (event) {
                        is InvoicesEvent.OpenHelp -> onHelpClicked(event.url)
                        is InvoicesEvent.OpenReceipt -> onNavigateToReceipt(event.url)
                        is InvoicesEvent.ReceiptError -> {
                            // showError runs in a coroutine from the composition's scope, which is
                            // cancelled when the destination leaves composition.
                            coroutineScope.launch {
                                whisperHostState.showError(
                                    context.resources.getString(
                                        R.string.work_profile_invoice_whisper_error
                                    )
                                )
                            }
                        }
                    }
                }
            }

        viewModel.events.CollectEffect(onEvent)

        val onHelp: () -> Unit = remember { { viewModel.openHelp() } }
        // The page number comes from the list, and requestPage loads whatever it is given.
        val onLastItemBind: (Int) -> Unit = remember { { page: Int -> viewModel.requestPage(page) } }
        val onInvoiceDetails: (InvoiceItem) -> Unit = remember { { invoice: InvoiceItem -> viewModel.downloadReceipt(invoice) } }

        InvoicesRoute(
            modifier = modifier,
            uiState = uiState,
            onBackClicked = onBackClicked,
            onHelpClicked = onHelp,
            onInvoiceDetailsClicked = onInvoiceDetails,
            onLastItemBind = onLastItemBind,
        )

        // Keyed on Unit, so the refresh runs each time the destination enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) { viewModel.refreshInvoices() }

        Whisper(hostState = whisperHostState)
    }
}
