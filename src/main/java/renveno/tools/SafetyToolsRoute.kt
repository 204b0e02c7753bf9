/*
 * Registers the tools screen as a navigation destination. Its view model comes from the supplied
 * factory, and its state is collected with lifecycle awareness. Its one-off events are turned into
 * the caller's navigation callbacks. System back and the cancel button both go to the same view
 * model close handler.
 */
package renveno.tools

import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import safetymodel.SafetyToolsEvent
import com.cydaza.rider.presentation.renveno.screen.SafetyScreen
import viewmodel.ViewModelFactory
import mvi.CollectEffect
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect

/** Tools screen route entry point for navigation. */
fun NavGraphBuilder.addToolsRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    navigateToItem: (String) -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
  composable(route = SafetyScreen.Tools.route) {
    val viewModel: SafetyToolsViewModel =
        viewModel(
            factory = viewModelFactory,
        )
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    viewModel.events.CollectEffect(
        onEffect = {
          when (it) {
            // A tool opens by its id, so SHARE_JOURNEY reaches navigateToItem as "share_journey".
            SafetyToolsEvent.Close -> onBackClicked()
            is SafetyToolsEvent.OpenItem -> navigateToItem(it.item.id)
          }
        },
    )
    // Back is sent to the view model rather than straight to onBackClicked, so leaving the screen
    // follows whatever event it emits.
    BackHandler(
        onBack = { viewModel.onCloseClick() },
    )
    // The list is built when the destination enters composition.
    LaunchedEffect(Unit) { viewModel.onSafetyToolsClick() }
    SafetyToolsView(
        modifier = modifier,
        state = state.value,
        onItemClick = { viewModel.onItemClick(it) },
        onCancelClicked = { viewModel.onCloseClick() }
    )
  }
}
