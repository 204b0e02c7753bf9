/*
 * Registers the safety dynamic info destination in a navigation graph and builds the route strings
 * that lead to it. The item id travels as a query parameter. The destination reads the id back,
 * gets its view model from the supplied factory and collects state with lifecycle awareness. It
 * then starts loading once and turns the Dismiss event into onBackClicked.
 */
package renveno.dynamicinfo

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import mvi.CollectEffect
import viewmodel.ViewModelFactory
import uimodel.SafetyDynamicInfoEvent

private const val SAFETY_DYNAMIC_INFO_ROUTE = "safety_dynamic_info"
private const val PARAM_SAFETY_DYNAMIC_ID = "safety_dynamic_id"

/**
 * Pattern registered with the graph, where the braces mark the argument placeholder; routeFor
 * fills it, so routeFor("abc") yields "safety_dynamic_info?safety_dynamic_id=abc".
 */
private const val route = "$SAFETY_DYNAMIC_INFO_ROUTE?$PARAM_SAFETY_DYNAMIC_ID={$PARAM_SAFETY_DYNAMIC_ID}"

val routeBuilder: (String) -> String = { routeFor(it) }

fun routeFor(safetyDynamicItemId: String) =
    "$SAFETY_DYNAMIC_INFO_ROUTE?$PARAM_SAFETY_DYNAMIC_ID=$safetyDynamicItemId"

fun NavGraphBuilder.addDynamicInfoRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit = {}
) {
    composable(
        route = renveno.dynamicinfo.route,
        arguments = listOf(
            navArgument(PARAM_SAFETY_DYNAMIC_ID) {
                // Declared non-null, yet the read below still falls back to an empty string if
                // arguments are absent.
                nullable = false
            }
        )
    ) { backStackEntry ->
        val safetyDynamicItemId = backStackEntry.arguments?.getString(PARAM_SAFETY_DYNAMIC_ID).orEmpty()
        // Inside a navigation destination this view model is scoped to the back stack entry, so
        // recomposition reuses the same instance.
        val viewModel: SafetyDynamicInfoViewModel = viewModel(factory = viewModelFactory)
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()

        // Dismiss closes the screen through onBackClicked.
        viewModel.events.CollectEffect { event ->
            when (event) {
                SafetyDynamicInfoEvent.Dismiss -> onBackClicked.invoke()
            }
        }
        // Keyed on Unit so loading starts when the destination enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.loadDynamicInfo(safetyDynamicItemId) }

        SafetyDynamicInfoScreen(
            modifier = modifier,
            uiState = viewState,
            onTopBarDismiss = viewModel::dismiss,
        )
    }
}
