/*
 * Registers the safety home screen as a navigation destination. It gets the view model from the
 * supplied factory, collects its state with lifecycle awareness, and starts loading items once.
 * Navigate and Dismiss events from the view model are forwarded to the caller's callbacks.
 * OptionItem's clicks are routed back to the view model, and item clicks are passed by id only.
 */
package syvidex

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cydaza.rider.presentation.renveno.screen.SafetyScreen
import viewmodel.ViewModelFactory
import effect.CollectEffect
import safety.home.SyviDexItem
import safetyhomemodel.SyviDexEvent

fun NavGraphBuilder.addSyviDexRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    navigateToItem: (SyviDexItem) -> Unit = ::ignoreItemNavigation,
    onBackClicked: () -> Unit = ::ignoreBackNavigation
) {
    composable(SafetyScreen.Home.route) {
        // viewModel() inside composable is scoped to this destination's back stack entry, so the
        // same instance survives recomposition.
        val viewModel = viewModel<SyviDexViewModel>(factory = viewModelFactory)
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        CollectEffect(viewModel.events) { event ->
            when (event) {
                is SyviDexEvent.Navigate -> navigateToItem(event.item)
                SyviDexEvent.Dismiss -> onBackClicked()
            }
        }
        // The Unit key runs the load once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadSafetyItems()
        }
        OptionItem(
            modifier = modifier,
            state = state,
            onItemClick = { item -> viewModel.handleItemClickById(item.itemId) },
            onBackClicked = { viewModel.navigateBack() },
            onCloseClicked = { viewModel.sendDismissEvent() }
        )
    }
}

/**
 * The default callbacks do nothing, so events are silently dropped when the caller does not supply
 * handlers.
 */
private fun ignoreItemNavigation(item: SyviDexItem) {}
private fun ignoreBackNavigation() {}
