/*
 * Registers the reports frequency destination in a navigation graph, feeding a
 * ReportsFrequencyViewModel's state into ReportsFrequencyScreen and forwarding selections back to
 * it. When the destination first enters composition it sets a flag in the back stack entry's saved
 * state and asks the view model to load the options.
 */
package reports.frequency

import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cydaza.rider.presentation.workprofile.WorkProfileRoute
import viewmodel.ViewModelFactory

fun NavGraphBuilder.addReportsFrequencyRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit,
) {
    composable(
        WorkProfileRoute.ReportsFrequencyDestination.route()
    ) { backStackEntry ->
        val viewModel: ReportsFrequencyViewModel = viewModel(factory = viewModelFactory)
        // State is collected only while the lifecycle is at least started.
        val state by viewModel.viewState.collectAsStateWithLifecycle()

        ReportsFrequencyScreen(
            modifier = modifier,
            state = state,
            onFrequencySelected = { selectedFrequency ->
                viewModel.onFrequencySelected(reportsFrequency = selectedFrequency)
            },
            onBackClicked = onBackClicked,
        )

        // Keyed on Unit, so it runs once each time the destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            // The flag is written only when absent, so an existing value is left as it is.
            if (!backStackEntry.savedStateHandle.contains("reports_frequency")) {
                backStackEntry.savedStateHandle["reports_frequency"] = true
            }

            viewModel.loadFrequencyOptions()
        }
    }
}
