/*
 * Shows a bottom sheet dialog that hosts a Compose rider picker and reports the outcome to the
 * caller through callbacks passed to newInstance. newInstance stores those callbacks in fields and
 * schedules the presenter to load guest riders once the fragment reaches CREATED. onAttach must
 * set viewModelFactory before the presenter is first read. The view draws the presenter's state
 * and sends clicks to the presenter, and the events it emits become caller callbacks.
 */
package app.journey.guestriders

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import app.ui.BackPressHandler
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import mvi.CollectEffect
import app.journey.guestriders.model.GuestRidersAction as RiderSelectorEvent
import theme.AppTheme

class RiderSelectorBottomSheetFragment : BottomSheetDialogFragment(), BackPressHandler {

    /**
     * Set in onAttach, so reading presenter any earlier throws because this is still
     * uninitialised.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The defaults are no-ops, so a sheet built without newInstance reports nothing to any caller.
     */
    private var onDismiss: () -> Unit = {}
    private var onAddRider: () -> Unit = {}
    private var onRiderSelected: (rider: NordaVanRalnoRio?) -> Unit = {}

    /**
     * Resolved lazily on first access through viewModelFactory and scoped to this fragment.
     */
    private val presenter: GuestRidersPresenter by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the dismiss() calls after a selection or add-rider
        // event, so the caller gets onDismiss after those callbacks too.
        onDismiss.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition's lifetime to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    val state = presenter.viewState.collectAsStateWithLifecycle()
                    // Selection and add-rider both close the sheet after notifying the caller,
                    // while ClearSelection reports null and keeps it open.
                    presenter.events.CollectEffect { event ->
                        when (event) {
                            is RiderSelectorEvent.SelectionChanged -> {
                                onRiderSelected(event.nordaVanRalnoRio)
                                dismiss()
                            }

                            is RiderSelectorEvent.AddRider -> {
                                onAddRider()
                                dismiss()
                            }

                            is RiderSelectorEvent.ClearSelection -> onRiderSelected(null)
                        }
                    }
                    val uiState = state.value
                    // Clicks go to the presenter, not straight to the callbacks, so the caller
                    // hears of a choice only through the events collected above.
                    RiderSelectorBottomSheet(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        state = uiState,
                        onAddRiderClick = presenter::onAddRiderSelected,
                        onRiderSelected = presenter::selectRider,
                        onDismiss = this@RiderSelectorBottomSheetFragment::dismiss,
                    )
                }
            }
        }
    }

    companion object Factory {

        fun newInstance(
            currentGuest: NordaVanRalnoRio?,
            onRiderSelected: (rider: NordaVanRalnoRio?) -> Unit,
            onAddRiderClick: () -> Unit,
            onDismiss: () -> Unit
        ): RiderSelectorBottomSheetFragment {
            return RiderSelectorBottomSheetFragment().apply {
                this.onDismiss = onDismiss
                this.onAddRider = onAddRiderClick
                this.onRiderSelected = onRiderSelected
                // Launched before the fragment is attached; withCreated suspends until the
                // lifecycle reaches CREATED, and the job is cancelled if the fragment is destroyed
                // first.
                lifecycleScope.launch {
                    // The view model is only available once the fragment has been created
                    withCreated {
                        presenter.loadGuestRiders(currentGuest)
                    }
                }
            }
        }
    }
}
