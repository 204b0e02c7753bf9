package renveno.tools

import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import c00.SafetyToolsEffect
import com.cydaza.rider.presentation.renveno.screen.SafetyScreen
import viewmodel.ViewModelFactory
import effects.CollectEffect
import mp.OnBackHandler

/** Tools screen route entry point for navigation. */
fun NavGraphBuilder.addToolsRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    navigateToItem: (String) -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
  composable(route = SafetyScreen.Tools.route) {
    // Scoped to this destination's back stack entry, so the same instance survives recomposition
    // and configuration changes.
    val viewModel: SafetyToolsViewModel =
        viewModel(
            factory = viewModelFactory,
        )
    // Collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()
    viewModel.effects.CollectEffect(
        effect = {
          when (it) {
            SafetyToolsEffect.GoBack -> onBackClicked()
            is SafetyToolsEffect.NavigateToItem -> navigateToItem(it.item.id)
          }
        },
    )
    // Back presses go to the view model, and the screen leaves only through its GoBack effect.
    OnBackHandler(
        handle = { viewModel.onBackPressed() },
    )
    SafetyToolsView(
        modifier = modifier,
        state = state.value,
        onItemClick = { viewModel.onItemClick(it) },
        onCancelClicked = { viewModel.onCloseClick() }
    )
  }
}
