/*
 * Registers a navigation destination for the location-picker map, driven by a LocationMapViewModel
 * built from the supplied factory. The route takes an optional config_arg whose default comes from
 * defaultValueConfigProvider. View-model UI state is collected and rendered by LocationPickerMap,
 * whose callbacks are forwarded back to the view model. LocationSelected effects are passed to
 * onLocationSelected. On the entry's ON_CREATE event the view model is initialized from the
 * argument and any pending suggestion_result, each resume refreshes the location, and each pause
 * or disposal calls onBackPressed.
 */
package app.location.map

import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import viewmodel.ViewModelFactory
import effects.CollectEffect
import com.cydaza.rider.domain.state.Location

val routeBuilder: (String) -> String = { arg -> buildRoute(arg) }

fun buildRoute(screenConfigIdentifier: String): String {
    // The query key must match the config_arg placeholder in the registered route; for example
    // buildRoute("x") yields "pick_suggestion_map?config_arg=x".
    return "pick_suggestion_map?config_arg=$screenConfigIdentifier"
}

fun NavGraphBuilder.addSuggestionMapRoute(
    modifier: Modifier = Modifier,
    onLocationSelected: (Location) -> Unit,
    onEditTextClick: (text: String, currentEditing: String) -> Unit,
    viewModelFactory: ViewModelFactory,
    onBackClicked: () -> Unit = {},
    defaultValueConfigProvider: () -> String,
) {
    composable(
        route = "pick_suggestion_map?config_arg={config_arg}",
        arguments = listOf(
            navArgument("config_arg") {
                type = NavType.StringType
                // The provider is called once, while the graph is being built, not on each
                // navigation.
                defaultValue = defaultValueConfigProvider()
            },
        ),
    ) { entry ->
        val viewModel =
            viewModel<LocationMapViewModel>(factory = viewModelFactory)
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        viewModel.effects.CollectEffect {
            handleEvent(onLocationSelected, it)
        }
        LocationPickerMap(
            modifier = modifier,
            state = state.value,
            onBackClicked = onBackClicked,
            onEditTextClick = onEditTextClick,
            onDoneClick = {
                viewModel.onConfirmButtonTapped()
            },
            resetState = { viewModel.onMapDragStart() },
            onPointChanged = { point, moved ->
                viewModel.onMapPositionUpdate(point, moved)
            },
        )
        // Keyed to the ON_CREATE lifecycle event so initialization does not repeat on
        // recomposition.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            onEntryCreated(entry, viewModel)
        }
        // refreshLocation runs on every resume, and the paired onBackPressed runs on pause or when
        // the effect leaves composition.
        LifecycleResumeEffect(Unit) {
            viewModel.refreshLocation()
            onPauseOrDispose {
                viewModel.onBackPressed()
            }
        }
    }
}

private fun handleEvent(onLocationSelected: (Location) -> Unit, event: MapAction) {
    when (event) {
        is MapAction.LocationSelected -> {
            // The chosen location is handed to the caller; the route itself does not navigate.
            onLocationSelected(event.location)
        }
    }
}

private fun onEntryCreated(
    entry: NavBackStackEntry,
    viewModel: LocationMapViewModel,
) {
    // Reads and clears the pending suggestion result so it is handled only once
    val routeResult = entry.savedStateHandle.get<String>("suggestion_result")
    entry.savedStateHandle.remove<String>("suggestion_result")

    // A missing argument becomes an empty string, while routeResult stays null when no result was
    // stored.
    val argument = entry.arguments?.getString("config_arg")
    viewModel.initialize(
        configArg = argument.orEmpty(),
        routeResult = routeResult,
    )
}
