/*
 * Shows a screen drawn in Compose, with stops, a date, a guest rider, a reservation dialog and an
 * exit warning, inside an inflated view whose state and logic live in DravaTecViewModel. Lifecycle
 * callbacks are passed to the view model. UI callbacks go straight to its methods, and one-off
 * effects from vm.effects become whispers, bottom sheets or focus requests. The view model factory
 * is set in onAttach and read only when viewModel is first accessed, so viewModel must not be used
 * before attach. An activity result launcher observes this fragment's lifecycle from onCreate
 * until onDestroy.
 */
package dravatec

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import app.ui.whispers.WhisperType
import app.binding.ViewComposeBinding
import theme.AppTheme2
import app.journey.creation.ScrollListener
import app.journey.guestriders.RiderSelectorBottomSheetFragment
import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import app.map.action.UpperStateFragment
import app.lifecycle2.runOnEvent
import dordalio.ResultLauncher
import dordalio.asActivityResultLauncherOwner
import viewmodel.ViewModelFactory
import di.ComponentProvider
import viewbinding.ViewBindingProperty
import effect.CollectEffect
import logging.Logger
import presentation.dravatec.exitdialog.DravaTecExitWarningDialog
import dialogs2.DynamicBottomSheetFragment
import bottomsheet.BottomSheetDialogConfiguration
import reservations.ui.ReservationsDatePickerDialogScreen
import kotlinx.coroutines.launch

class DravaTecFragment : UpperStateFragment(), ScrollListener {

    /**
     * Set in onAttach. Reading it earlier throws UninitializedPropertyAccessException, so the view
     * model lazy must not be resolved before attach.
     */
    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * Taken from the activity in onAttach, added as a lifecycle observer in onCreate, removed in
     * onDestroy and cleared in onDetach.
     */
    private var lifecycleObserver: ResultLauncher? = null
    /**
     * Scoped to this fragment's own viewModelStore. The factory producer runs only on the first
     * viewModelLazy.value, which happens after onAttach in this class.
     */
    private val viewModelLazy = createViewModelLazy(
        DravaTecViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { provideViewModelFactory() }
    )
    /**
     * No left icon. getToolbarConfig returns this value as it is.
     */
    private var toolbarState = ToolbarConfiguration(leftConfig = ToolbarConfiguration.LeftIcon.NONE)

    private fun provideViewModelFactory() = viewModelFactory

    /** The guest rider's details; back from them, the rider selector shows again to pick the guest. */
    private val guestDetails = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.onAddRalnoRioClick() }
    /**
     * Bound to the view from onCreateView, so it is valid only between onCreateView and the view's
     * destruction. setScreen uses it from onViewCreated.
     */
    private val binding: ViewComposeBinding by ViewBindingProperty(this, ViewComposeBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory is fetched here so that it exists before onCreate and onViewCreated first
        // touch viewModel.
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
        lifecycleObserver = asActivityResultLauncherOwner().resultLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped if the activity supplied no launcher.
        lifecycleObserver?.let { lifecycle.addObserver(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycleObserver?.let {
            // Paired with addObserver in onCreate, so the activity's launcher does not keep
            // observing a destroyed fragment.
            lifecycle.removeObserver(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity-owned launcher once the fragment is detached.
        lifecycleObserver = null
    }

    override fun onPause() {
        super.onPause()
        // While paused the window switches to resize mode. It returns to pan in onResume.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewModel.onScreenPaused()
    }

    override fun onResume() {
        super.onResume()
        // Pan mode keeps the layout size fixed while the keyboard is open for the stop fields.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan is set here too, so it already applies before the first onResume.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        viewModel.onScreenViewCreated()
        setScreen()
    }
    override val viewModel: DravaTecViewModel
        get() = viewModelLazy.value

    /**
     * isBottomVisible reports this flag. It starts false.
     */
    var wasFocused = false
    override fun isBottomVisible(): Boolean {
        return wasFocused
    }

    override fun isScrollable(): Boolean {
        return true
    }

    override val minHeight = -1

    private fun setScreen() {
        binding.composeView.setContent {
            AppTheme2(
                isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled),
            ) {
                val vm: DravaTecViewModel = viewModel
                // Collected only while the lifecycle is at least STARTED, and it recomposes on
                // every new state.
                val uiState = vm.uiState.collectAsStateWithLifecycle()
                val controller = LocalSoftwareKeyboardController.current

                // Kept across recompositions so queued whispers survive state changes.
                val whisperHostState = remember { WhisperHostState() }

                CollectEffect(vm.effects) { event ->
                    when (event) {
                        is DravaTecEffect.OpenRiderGuestDialog -> {
                            // Uses the guest in the state current when the effect arrives.
                            showGuestSelector(uiState.value.guest)
                        }

                        is DravaTecEffect.ShowWhisper -> {
                            // Launched on the fragment's lifecycleScope, so it is cancelled when
                            // the fragment is destroyed.
                            lifecycleScope.launch {
                                whisperHostState.show(event.message, event.type)
                            }
                        }

                        is DravaTecEffect.ShowDuplicatedFavDialog -> {
                            showDialog(event.dialogConfig)
                        }

                        is DravaTecEffect.ShowLocationPermissionError -> {
                            lifecycleScope.launch {
                                // A fixed error message, shown as an ERROR whisper, whatever the
                                // effect carries.
                                whisperHostState.show(getString(R.string.permissions_permanently_denied_message), WhisperType.ERROR)
                            }
                        }

                        is DravaTecEffect.RequestFocus -> {
                            // Keyboard and focus are requested on the ON_RESUME event.
                            // requestFocus throws if its requester is not attached to a
                            // composable, so any failure is logged instead of crashing.
                            lifecycle.runOnEvent(Lifecycle.Event.ON_RESUME) {
                                try {
                                    controller?.show()
                                    event.focusRequester.requestFocus()
                                } catch (exception: Throwable) {
                                    Logger.forOwner(this@DravaTecFragment).error(exception) {
                                        "FocusRequester failed to perform focus"
                                    }
                                }
                            }
                        }
                    }
                }

                // Every callback is a direct reference to the matching view model method, so user
                // actions come back as new uiState values or effects.
                DravaTecScreen(
                    state = uiState.value,
                    onAddStopClick = vm::onAddStopClick,
                    onRemoveStopClick = vm::onRemoveStopClick,
                    onStopTextUpdate = vm::onStopTextUpdate,
                    onSeeMoreResultsClick = vm::onSeeMoreResultsClick,
                    onStopFocusChange = vm::onStopFocusChanged,
                    onStopsPositionChange = vm::onStopsPositionChange,
                    onStopClickToEdit = vm::onStopClickToEdit,
                    onClose = vm::onClosePressed,
                    onDateClick = vm::onStartAtClick,
                    onGuestClick = vm::onRiderClick,
                    onMainButtonClick = vm::onContinueClick,
                    onDragStart = vm::onDragStart,
                    onDragEnd = vm::onDragEnd,
                    onLocationOnMapClick = vm::onLocationOnMapClick,
                    onErrorGettingSuggestionsClick = vm::onErrorGettingSuggestionsClick,
                    onSuggestionClick = vm::onSuggestionClick,
                    onAddFavoriteClick = vm::onAddFavoriteClick
                )

                // The date picker exists in composition only while its state says it is visible.
                // Its buttons report back to the view model, which hides it.
                if (uiState.value.reservationsDialogState.isVisible()) {
                    ReservationsDatePickerDialogScreen(
                        state = uiState.value.reservationsDialogState,
                        onReservationMoreInfoClick = vm::onReservationMoreInfoClicked,
                        onContinueClick = vm::onContinueReservation,
                        onCloseClick = vm::onCloseReservationDialogClicked
                    )
                }

                // Driven by showExitWarning. Both confirm and cancel go to the view model, which
                // must clear the flag to dismiss it.
                if (uiState.value.showExitWarning) {
                    DravaTecExitWarningDialog(
                        onExitConfirm = vm::onExitWarningDialogBackConfirmed,
                        onCancelDialog = vm::onExitWarningDialogCancel
                    )
                }

                // Displays the messages queued through whisperHostState.show.
                Whisper(
                    hostState = whisperHostState
                )
            }
        }
    }

    override fun getToolbarConfig(): ToolbarConfiguration {
        return toolbarState
    }

    /**
     * Returns without showing anything when the host is not an AppCompatActivity. A chosen rider
     * goes to onRiderSelect. Adding one opens the details activity through guestDetails, whose
     * result reopens this selector through onAddRalnoRioClick. Dismissing does nothing.
     */
    private fun showGuestSelector(guest: RiderGuestUI?) {
        val activity = activity as? AppCompatActivity ?: return
        activity.runWhenResumed {
            activity.runOnUiThread {
                // The sheet is added to the activity's fragment manager, tagged with its class
                // name, and the fragment transaction runs on the UI thread.
                RiderSelectorBottomSheetFragment.newInstance(
                    currentGuest = guest?.toDomain(),
                    onRiderSelected = {
                        viewModel.onRiderSelect(it)
                    },
                    onAddRiderClick = { guestDetails.launch(Intent(activity, RalnoRioDetailsActivity::class.java)) },
                    onDismiss = {  }
                ).show(activity.supportFragmentManager, RiderSelectorBottomSheetFragment::class.java.name)
            }
        }
    }

    fun showDialog(dialogConfig: BottomSheetDialogConfiguration) {
        // Uses the same pattern as showGuestSelector. It does nothing when there is no
        // AppCompatActivity host.
        val activity = activity as? AppCompatActivity?
        if (activity != null) {
            activity.runWhenResumed {
                activity.runOnUiThread {
                    // A generic bottom sheet built entirely from the configuration sent by the
                    // view model, used here for the duplicated favourite effect.
                    val fragmentDialog = DynamicBottomSheetFragment.newInstance(dialogConfig)
                    fragmentDialog.show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)                }
            }
        }
    }
}
