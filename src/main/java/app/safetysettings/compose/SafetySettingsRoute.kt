/*
 * Registers the safety settings destination in a navigation graph and draws it. The destination's
 * composable takes its presenter from the factory and collects its view state while the lifecycle
 * is at least started. It maps the presenter's navigation events to the given callbacks and turns
 * a one-off message into a success whisper. SafetySettingsScreen holds no state of its own: it
 * draws a toolbar, then either an error text or a header image and one row per settings item.
 */
package app.safetysettings.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.toolbar.Toolbar
import app.ui.placeholder.Placeholder
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import safety.settings.SafetyDestination
import safety.settings.SafetyNavigationEvent
import safety.settings.SafetySectionItem
import safety.settings.SafetySettingsState
import safetysettings.SAFETY_SETTINGS_ROUTE
import theme.AppTheme
import viewmodel.ViewModelFactory

/**
 * The safety settings: the photo and trusted-contact rows. A message the photo or contact screen
 * hands back ("message" in this entry's saved state, or the route's argument) shows as a whisper.
 */
fun NavGraphBuilder.addSafetySettingsRoute(
    viewModelFactory: ViewModelFactory,
    onNavigate: (SafetyDestination) -> Unit,
    onBack: () -> Unit,
) {
    // The message argument is nullable, so the route can be opened with or without a message to
    // show.
    composable(
        route = SAFETY_SETTINGS_ROUTE,
        arguments = listOf(navArgument("message") { nullable = true }),
    ) { backStackEntry ->
        val viewModel = viewModel<SafetySettingsPresenter>(factory = viewModelFactory)
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        // getStateFlow falls back to the route argument only while nothing is saved under
        // "message"; a screen that writes that key on this entry's saved state makes the flow emit
        // the new text.
        val message by backStackEntry.savedStateHandle
            .getStateFlow<String?>("message", backStackEntry.arguments?.getString("message"))
            .collectAsStateWithLifecycle()
        // Remembered so the same whisper host survives recomposition.
        val whisperHostState = remember { WhisperHostState() }
        viewModel.events.CollectEffect { event ->
            when (event) {
                SafetyNavigationEvent.GoBack -> onBack()
                is SafetyNavigationEvent.NavigateToItem -> onNavigate(event.destination)
            }
        }
        // Reloaded each time the screen comes back, so a new photo or contact shows.
        LaunchedEffect(Unit) { viewModel.loadSettings() }
        // Keyed on the text, so the effect runs again each time a different message arrives; a
        // null message does nothing.
        LaunchedEffect(message) {
            message?.let {
                // The saved value is cleared first, so the same message is not shown again once
                // the entry's state is restored.
                backStackEntry.savedStateHandle["message"] = null
                whisperHostState.showSuccess(it)
            }
        }
        // The whisper is drawn after the screen inside the Box, so it sits on top of it.
        Box {
            SafetySettingsScreen(state, viewModel::onItemClick, viewModel::goBack)
            Whisper(hostState = whisperHostState)
        }
    }
}

@Composable
fun SafetySettingsScreen(
    state: SafetySettingsState,
    onItemClick: (SafetySectionItem) -> Unit,
    onBackClick: () -> Unit,
) {
    // The test tags here and on each row let UI tests find the screen and a row by its item id.
    Column(Modifier.fillMaxSize().testTag("safety_settings_screen")) {
        Toolbar(
            title = stringResource(R.string.safety_home_settings_title),
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(painterResource(R.drawable.ic_back), stringResource(R.string.accessibilitylabel_back))
                }
            },
        )
        // On error the rest of the column is skipped: only the toolbar and the error text show,
        // and no item row can be clicked.
        if (state.showError) {
            Text(
                stringResource(R.string.error_generic_message_short),
                color = AppTheme.colors.error,
                modifier = Modifier.padding(16.dp),
            )
            return@Column
        }
        // headerImage is a drawable resource; with a null content description, accessibility
        // services pass over the image.
        Image(painterResource(state.settings.headerImage), null, Modifier.fillMaxWidth())
        state.settings.items.forEach { item ->
            if (item == SafetySectionItem.Loading) {
                Box(Modifier.padding(16.dp)) { Placeholder(height = 16.dp) }
            } else {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = item.clickEnabled) { onItemClick(item) }
                        .padding(16.dp)
                        .testTag("safety_settings_item_${item.id}")
                ) {
                    // A title text takes precedence; the resource title is used only when title is
                    // null.
                    Text(item.title ?: stringResource(item.titleResId), style = AppTheme.typography.title)
                    // A subtitle text wins, then the resource unless its id is -1; with subtitle
                    // null and subtitleResId -1, the row has no second line.
                    val subtitle = item.subtitle ?: item.subtitleResId.takeIf { it != -1 }?.let { stringResource(it) }
                    subtitle?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body) }
                }
            }
        }
    }
}
