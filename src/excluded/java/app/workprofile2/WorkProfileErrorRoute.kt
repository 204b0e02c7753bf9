/*
 * Registers the work profile error destination on a navigation graph and connects its screen to a
 * ContactInfoListPresenter view model. The destination takes the current view model store owner,
 * builds the presenter through the given factory, collects its UI state with lifecycle awareness
 * and listens for one-off events. A support tap goes to the presenter, and the URL from its
 * GoToSupport event is passed to the caller's callback. Back and retry go straight to the caller.
 */
package app.workprofile2

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.effects.CollectEffect
import app.viewmodel.ViewModelFactory
import app.workprofileevents.WorkProfileErrorEvent
import com.cydaza.rider.presentation.workprofile.WelvoLorEvent

fun NavGraphBuilder.addErrorRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit,
    onGoToSupportClicked: (String) -> Unit,
    onRetryClicked: () -> Unit
) {
    val route = WelvoLorEvent.Error.route
    composable(
        route = route
    ) {
        val owner = LocalViewModelStoreOwner.current
        // Throws IllegalStateException when no owner is present, because the view model has to be
        // scoped to a store.
        checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val viewModel: ContactInfoListPresenter = viewModel(
            viewModelStoreOwner = owner,
            factory = viewModelFactory,
            extras = if (owner is HasDefaultViewModelProviderFactory) {
                // Owners that have a default factory supply their creation extras; any other owner
                // gets empty extras.
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )

        viewModel.uiState.collectAsStateWithLifecycle()
        val events = viewModel.uiEvents
        events.CollectEffect { uiEvent ->
            when (uiEvent) {
                is WorkProfileErrorEvent.GoToSupport -> {
                    onGoToSupportClicked(uiEvent.url)
                }
            }
        }
        WorkProfileErrorScreen(
            modifier = modifier,
            onBackClicked = onBackClicked,
            onGoToSupportClicked = { viewModel.onSupportClicked() },
            onRetryClicked = onRetryClicked
        )

        // Keyed on Unit, so the presenter hears once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.onViewShown()
        }
    }
}
