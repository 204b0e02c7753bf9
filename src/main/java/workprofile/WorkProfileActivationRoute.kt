/*
 * Adds the work profile activation screen to a navigation graph. Its view model comes from the
 * given factory, its activation results are turned into the success or error callbacks, and it is
 * started once when the screen enters composition.
 */
package workprofile

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cydaza.rider.presentation.workprofile.WorkProfileRoute
import mvi.CollectEffect
import flow.ActivationResult
import viewmodel.ViewModelFactory

fun NavGraphBuilder.addActivationRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onCreationSuccess: () -> Unit,
    onCreationError: () -> Unit
) {
    composable(WorkProfileRoute.Activation.build()) {
        val viewModel = viewModel<WorkProfileActivationViewModel>(factory = viewModelFactory)

        viewModel.uiState
            .collectAsStateWithLifecycle()

        // Each event calls exactly one callback: error results call onCreationError and success
        // results call onCreationSuccess.
        viewModel.events.CollectEffect {
            when (it) {
                is ActivationResult.GoToActivationError -> onCreationError()
                is ActivationResult.ContinueWithSuccess -> onCreationSuccess()
            }
        }

        WorkProfileActivationScreen(modifier)

        // Keyed on Unit, so start runs once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.start()
        }
    }
}
