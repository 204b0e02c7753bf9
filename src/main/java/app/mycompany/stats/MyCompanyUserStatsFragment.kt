/*
 * Hosts the user stats screen in a Compose view: it collects the presenter's state, holds a modal
 * bottom sheet, and wires screen callbacks to presenter methods. The presenter drives the sheet by
 * emitting show and hide events, which run on a coroutine scope tied to the composition. Stats
 * load once when the content first enters composition.
 */
package app.mycompany.stats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import di.ComponentProvider
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import theme.AppTheme

class MyCompanyUserStatsFragment : Fragment() {
    /**
     * The lazy delegate reads viewModelFactory on first access, so that access must come after
     * onAttach assigns it; here the first access happens inside setContent.
     */
    private val viewModel by viewModels<MyCompanyUserStatsPresenter> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory
    override fun onAttach(context: Context){
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            val scope = rememberCoroutineScope()
            // Rejecting HalfExpanded and skipping it leaves the sheet moving only between Hidden
            // and Expanded.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
                skipHalfExpanded = true
            )
            // show and hide suspend while they animate, so each runs in a launched coroutine; the
            // trailing Unit makes every branch return Unit instead of the Job.
            val handleSheetEvent = { event: UserStatsEvent ->
                when (event) {
                    UserStatsEvent.ShowSheetEvent -> {
                        scope.launch { sheetState.show() }
                        Unit
                    }
                    UserStatsEvent.HideSheetEvent -> {
                        scope.launch { sheetState.hide() }
                        Unit
                    }
                }
            }
            viewModel.events.CollectEffect { handleSheetEvent(it) }
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Keyed on Unit, so loadStats runs once per composition rather than on each
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadStats()
                }
                screen(
                    state = state,
                    shareBottomSheetState = sheetState,
                    onShareButtonClick = viewModel::onInviteUsersClicked,
                    onBackClick = viewModel::onBackClicked,
                    onHelpClick = viewModel::onHelpClicked,
                    onNonMicroClick = viewModel::onCopyInviteLinkClicked,
                    onActiveUsersClick = viewModel::onActivateClicked,
                    onPendingUsersClick = viewModel::onPendingClicked,
                    onDisabledUsersClick = viewModel::onDeactivateClicked,
                    onAddNewUserClick = viewModel::onSheetShown,
                    onRetryClick = viewModel::onRetryClicked
                )
            }
        }
    }
}
