/*
 * Registers the fiscal-data destination in a navigation graph. The destination gets its view model
 * from the current store owner through the given factory and renders the collected view state. It
 * forwards one-off view model events to the caller's callbacks. Screen callbacks send validation,
 * submission, retry and help requests to the view model. A saved-state flag decides whether the
 * initial refresh shows loading.
 */
package workprofile.fiscaldata

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cydaza.rider.presentation.workprofile.WorkProfileRoutes
import mvi.CollectEffect
import viewstate.FiscalDataAction
import viewmodel.ViewModelFactory

fun NavGraphBuilder.addFiscalDataRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    onCreationSuccess: () -> Unit,
    onCreationError: () -> Unit,
    onBackClicked: () -> Unit,
    onHelpClicked: (String) -> Unit
) {
    // checkNotNull throws with its message when no store owner is present. Creation extras come
    // from the owner when it supplies defaults, otherwise CreationExtras.Empty is used.
    composable(
        route = WorkProfileRoutes.FiscalData.route(),
    ) { entry ->
        val viewModel: WorkProfileFiscalDataViewModel = viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
            factory = viewModelFactory,
            extras = (LocalViewModelStoreOwner.current as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        )

        val state = viewModel.viewState.collectAsStateWithLifecycle()

        // Events are collected separately from state. Saved and SubmitFailed end in the creation
        // callbacks, and OpenUrl hands its url to onHelpClicked.
        viewModel.events.CollectEffect { action ->
            when (action) {
                is FiscalDataAction.Saved -> onCreationSuccess()
                is FiscalDataAction.SubmitFailed -> onCreationError()
                is FiscalDataAction.OpenUrl -> onHelpClicked(action.url)
            }
        }

        // Each lambda is wrapped in remember so the screen receives the same instances across
        // recompositions.
        WorkProfileFiscalDataScreen(
            modifier = modifier,
            viewState = state.value,
            validateForm = remember {
                { form, values, fieldId ->
                    viewModel.validateForm(form, values, fieldId)
                }
            },
            onSubmitClicked = remember {
                { form, values ->
                    viewModel.submitForm(form, values)
                }
            },
            onRetryClick = remember {
                {
                    viewModel.retryLoad()
                }
            },
            onHelpClicked = remember {
                {
                    viewModel.openHelp()
                }
            },
            onBackClicked = onBackClicked
        )

        // Keyed on Unit, this runs when the destination enters composition, not on recomposition.
        LaunchedEffect(Unit) {
            // The flag lives in the entry's saved state. On the first visit it is absent, so
            // shouldShowLoading is true and the flag gets set. On later visits the refresh runs
            // without loading.
            val shouldShowLoading = entry.savedStateHandle.contains("fiscal_data").not()

            if (shouldShowLoading) {
                entry.savedStateHandle["fiscal_data"] = true
            }

            viewModel.refreshFiscalData(shouldShowLoading)
        }
    }
}
