/*
 * Registers a navigation destination that shows a location suggestion list, and builds the route
 * string that carries its search text, map-pick flag and screen config identifier as query
 * arguments. On creation the destination reads those arguments and passes them to the view model's
 * showScreen. It calls initialize on each resume and navigateBack on each pause or disposal.
 * One-off effects from the view model become caller callbacks or an error message, while screen UI
 * events go straight to view model methods.
 */
package location.list

import android.net.Uri
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import components.suggestions.LocationElement
import config.toRouteArgument
import effects.CollectEffect
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

/**
 * Forwards to buildRoute, and because its search parameter is a non-null String, the null case is
 * never reached through it.
 */
val routeFactory: (String, String, Boolean) -> String = { screenConfigProvider, searchArg, allowLaterArg -> buildRoute(screenConfigProvider, searchArg, allowLaterArg) }

/**
 * A null search becomes an empty string and is then URI-encoded, so reserved characters cannot
 * split the query, but the config identifier is inserted as is. For example, search "a&b", false
 * and "x" give "pick_suggestion_list?search_arg=a%26b&map_arg=false&config_arg=x".
 */
fun buildRoute(screenConfigIdentifier: String, search: String?, allowPickOnMap: Boolean): String =
    "pick_suggestion_list?search_arg=${Uri.encode(search.orEmpty())}&map_arg=$allowPickOnMap&config_arg=$screenConfigIdentifier"

fun NavGraphBuilder.addSuggestionListRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onMapOptionClicked: (String) -> Unit,
    onBackClicked: () -> Unit = {},
    onSuggestionSelected: (LocationElement) -> Unit,
    defaultValueSearchProvider: () -> String,
    defaultValueConfigProvider: () -> String,
) {
    // The placeholder names must match the keys written by buildRoute, and a default applies when
    // a key is absent from the navigated route.
    composable(
        route = "pick_suggestion_list?search_arg={search_arg}&map_arg={map_arg}&config_arg={config_arg}",
        arguments = listOf(
            navArgument("search_arg") {
                type = NavType.StringType
                // The provider runs once while the graph is built, not on each navigation.
                defaultValue = defaultValueSearchProvider()
            },
            navArgument("map_arg") {
                type = NavType.BoolType
                defaultValue = true
            },
            navArgument("config_arg") {
                type = NavType.StringType
                defaultValue = defaultValueConfigProvider()
            }
        ),
    ) { backStack ->
        val snackbarHostState = remember { WhisperHostState() }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val viewModel: PickSuggestionListViewModel = viewModel(factory = viewModelFactory)
        val state by viewModel.queryState.collectAsStateWithLifecycle()
        val focusManager = LocalFocusManager.current
        viewModel.effects.CollectEffect { effect ->
            when (effect) {
                is LocationPickerEvent.SuggestionSelected -> {
                    // Focus is cleared before handing off so the keyboard does not stay open over
                    // the next destination.
                    focusManager.clearFocus()
                    onSuggestionSelected(effect.suggestion)
                }

                is LocationPickerEvent.ShowLocationPermissionError -> {
                    // showError is called inside a coroutine started from the remembered scope
                    // rather than directly in the collector.
                    coroutineScope.launch {
                        val message = context.resources.getString(R.string.permissions_permanently_denied_message)
                        snackbarHostState.showError(message)
                    }
                }

                LocationPickerEvent.PickLocationFromMap -> {
                    focusManager.clearFocus()
                    // Uses the state value current when the effect arrives, converted back into a
                    // route argument for the map destination.
                    onMapOptionClicked(state.screenConfig.toRouteArgument())
                }
            }
        }

        PickSuggestionListScreen(
            modifier = modifier.systemBarsPadding(),
            state = state,
            onQueryChanged = viewModel::onQueryChange,
            onBackClicked = onBackClicked,
            onLocationOnMapClicked = viewModel::onLocationOnMapClick,
            onErrorGettingSuggestionsClicked = viewModel::onErrorGettingSuggestionsClick,
            onSeeMoreResultsClicked = viewModel::onSeeMoreResultsClick,
            onLocationElementClicked = viewModel::onLocationElementClick,
        )
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            // Missing arguments fall back to empty strings and true, which matches the declared
            // map default.
            val argumentScreenName = backStack.arguments?.getString("config_arg").orEmpty()
            val initialQuery = backStack.arguments?.getString("search_arg").orEmpty()
            val allowPickOnMap = backStack.arguments?.getBoolean("map_arg") ?: true

            viewModel.showScreen(argumentScreenName, initialQuery, allowPickOnMap)
        }

        LifecycleResumeEffect(Unit) {
            viewModel.initialize()
            // This runs on every pause, not only on disposal, so sending the app to the background
            // also calls navigateBack.
            onPauseOrDispose {
                viewModel.navigateBack()
            }
        }

        Whisper(state = snackbarHostState)

    }
}
