/*
 * Registers the safety tools info destination and builds its route string. The route's tool id
 * becomes a SafetyTool that is handed once to the view model. The screen draws the collected view
 * state, and taps go through the view model, whose NavigateBack event calls the caller's back
 * callback.
 */
package renveno.info

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import renveno.info.state.SafetyToolsInfoEvent
import viewmodel.ViewModelFactory
import effect.CollectEffect
import renveno.tools.SafetyTool

/**
 * Function-value form of buildRoute for callers that take a route builder.
 */
val routeFactory: (String) -> String = { safetyToolsId ->
    buildRoute(safetyToolsItemId = safetyToolsId)
}

// Navigation route with the safety_tools_id query param
fun buildRoute(safetyToolsItemId: String): String = "safety_tools_info?safety_tools_id=${safetyToolsItemId}"

fun NavGraphBuilder.addToolsInfoRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit = {},
) {
    composable(
        route = "safety_tools_info?safety_tools_id={safety_tools_id}",
        arguments = listOf(
            navArgument("safety_tools_id") {
                this.nullable = false
            },
        )
    ) { backStackEntry ->
        val safetyToolsItemQueryParam = backStackEntry.arguments?.getString("safety_tools_id").orEmpty()
        // A missing argument reaches fromId as an empty string.
        val safetyTool = SafetyTool.fromId(safetyToolsItemQueryParam)
        val viewModel = viewModel<SafetyToolsInfoViewModel>(factory = viewModelFactory)
        // Collection pauses while the lifecycle is below started.
        val state = viewModel.viewState.collectAsStateWithLifecycle()

        CollectEffect(viewModel.events) { event ->
            when (event) {
                SafetyToolsInfoEvent.NavigateBack -> onBackClicked()
            }
        }

        // Keyed on Unit, so selection runs once each time this entry enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.selectSafetyTool(safetyTool)
        }

        SafetyToolsInfoScreen(
            modifier = modifier,
            viewState = state.value,
            onUnderstandClick = { viewModel.confirmSafetyTool(safetyTool) },
            onBackClick = { viewModel.navigateBack() },
        )
    }
}
