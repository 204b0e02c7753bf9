/*
 * Registers the registration screen as a navigation destination and builds its view model from the
 * given factory. Fiscal-data and continue taps go through the view model, which emits actions. The
 * collected effects then call the caller's navigation callbacks. Back skips the view model and
 * goes straight to the caller.
 */
package app.workprofile.registration

import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cydaza.rider.presentation.workprofile.WorkProfileRoute

import factory.ViewModelFactory

import base.CollectEffect

import app.chat.action.ChatAction

fun NavGraphBuilder.addRegistrationRoute(
    modifier: Modifier = Modifier,
    viewModelFactory: ViewModelFactory,
    addFiscalDataClicked: () -> Unit = {},
    continueClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
    composable(route = WorkProfileRoute.Registration.route()) {
        val viewModel: WorkProfileRegistrationViewModel =
            viewModel(factory = viewModelFactory)

        viewModel.state.collectAsStateWithLifecycle()

        // Each emitted action maps to exactly one navigation callback, so navigation happens only
        // after the view model has handled the tap.
        CollectEffect(viewModel.effects) { event ->
            when (event) {
                is ChatAction.GoToAddFiscalDataAction -> addFiscalDataClicked()
                is ChatAction.ContinueAction -> continueClicked()
            }
        }

        EmailField(
            modifier = modifier,
            addFiscalDataClicked = viewModel::onAddFiscalDataClicked,
            continueClicked = viewModel::onContinueClicked,
            onBackClicked = onBackClicked
        )
    }
}
