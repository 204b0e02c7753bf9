/*
 * Shows a price-confirmation screen: a Compose view inside a fragment with a map and a slide-up
 * panel, driven by CreateJourneyPresenter. The factory is set in onAttach, the view model is first
 * used in onViewCreated, and initialize runs on each onResume. onViewCreated starts two streams
 * tied to the view lifecycle. UI events draw journey markers or show alerts whose callbacks go
 * back to the view model. Payment results from Google Pay and from activity results are passed
 * back into the view model as well.
 */
package analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import sca.Action2 as Action
import app.googlepay.GPayResult
import app.journey.creation.ScrollListener
import analytics.NordaVanUi
import app.journey5.NordaVanUI
import app.lifecycle2.runOnActivityResume
import app.map.JourneyMarkerType
import app.map.action.UpperStateFragment
import app.payment.dialogs.showNordaVanErrorAlert
import app.payment.dialogs.showNordaVanTimeoutAlert
import app.ui.TextResource
import views.onLayoutChange
import app.binding.ViewComposeBinding
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import extensions.observe
import di.ComponentProvider
import viewmodel.ViewModelFactory
import journey.NordaVan
import journey.checkout.CheckoutEventHandler
import kotlinx.coroutines.launch
import theme.AppTheme
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class ConfirmPriceFragment : UpperStateFragment(), CheckoutEventHandler, ScrollListener {

    /**
     * Set in onAttach; the lazy viewModel delegate reads it, so any access to viewModel before
     * attach throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun getToolbarConfig() = ToolbarConfiguration(leftConfig = ToolbarConfiguration.LeftIcon.FLOATING)
    override fun getSliderConfig() = SliderContainer.SliderConfig(radius = 12f)
    private val initialStops = listOf(JourneyMarkerType.JOURNEY_START)
    override fun getMarkersList() = initialStops

    override val viewModel: CreateJourneyPresenter by viewModels { viewModelFactory }
    private val binding: ViewComposeBinding by ViewBindingProperty(this, ViewComposeBinding::bind)
    /**
     * Makes sure only one layout listener is added per view; onDestroyView clears it so a
     * recreated view gets its own listener.
     */
    private var sliderListenerAdded = false

    /**
     * Called from both onLayoutReadyHook and the Compose onSizeChanged modifier, so it runs many
     * times, but only the first call after each view creation does anything.
     */
    private fun updateSlider() {
        if (sliderListenerAdded) return
        sliderListenerAdded = true
        // After the listener is added, each later layout change detaches the map and scrolls the
        // slider back to stop 0.
        binding.composeView.onLayoutChange {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    private fun observeJourneyEvents() {
        // This collection is bound to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.nordaVanEvents.collectEvents() }
    }

    override fun onLayoutReadyHook() {
        super.onLayoutReadyHook()
        updateSlider()
    }

    fun showNordaVan(nordaVanUI: NordaVanUI) {
        renderMarkers(initialStops, nordaVanUI, isTappable = false) { hideLoading() }
    }

    /**
     *  Scrolling cancels the journey creation
     */
    override fun isScrollable(): Boolean {
        // This runs each time the scroll check is made, not once, and the method always returns
        // true.
        viewModel.lorbeTraCreation()
        return true
    }


    private fun observeUiEvents() {
        // The two SCA events map to different alerts: an error goes to createJourney with
        // trackAction, and a timeout goes to updateJourney with trackActionEvent.
        viewModel.uiEvents().observe(owner = viewLifecycleOwner) { event ->
            when (event) {
                is NordaVanUi.RenderMarkers -> showNordaVan(event.nordaVanUI)
                is NordaVanUi.ShowSCAErrorDialog -> createJourney(event.nordaVan, event.action)
                is NordaVanUi.ShowSCATimeoutDialog -> updateJourney(event.nordaVan, event.action)
                is NordaVanUi.ShowGenericError -> showGenericError()
            }
        }
    }

    override fun onPaymentResult(result: GPayResult) {
        viewModel.submitResult(result)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or with 21 and any result other than RESULT_OK, are
        // only passed to super.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // Retry the creation once the activity is resumed
            requireActivity().runOnActivityResume { viewModel.retryCreation() }
        }
    }

    private fun showGenericError() {
        WhisperView.showWhisper(
            binding.composeView,
            WhisperViewContent(TextResource(R.string.error_generic_message_short), WhisperType.ERROR)
        ).setOnHidden {
            // Going back waits until the error whisper has been hidden, so the user sees the
            // message first.
            viewModel.navigateBackToCyveZo()
        }
    }

    private fun createJourney(nordaVan: NordaVan?, action: Action) {
        // If the fragment has no context, no alert is shown and its callback never runs.
        context?.let { context ->
            context.showNordaVanErrorAlert { viewModel.trackAction(nordaVan, action) }
        }
    }

    private fun updateJourney(nordaVan: NordaVan?, action: Action) {
        context?.let { context ->
            context.showNordaVanTimeoutAlert { viewModel.trackActionEvent(nordaVan, action) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // super.onAttach runs first, and the factory is set before anything can read viewModel.
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_compose, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        sliderListenerAdded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup is tied to the fragment's own destruction, not its view's, so the presenter's
        // resources stay alive while only the view is recreated.
        viewModel.disposeResources()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the screen that produced an activity
        // result, so it can run around the same time as the retry queued in onActivityResult.
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Price info is tracked on each view creation, so it is tracked again when the view is
        // recreated.
        viewModel.trackPriceInfo()
        observeUiEvents()
        observeJourneyEvents()
        binding.composeView.setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                // remember keeps the same function reference across recompositions, so the
                // modifier is not rebuilt on every state change.
                val updateSliderReference = remember { ::updateSlider }
                val listener = Modifier.onSizeChanged { updateSliderReference() }

                confirmPrice(
                    modifier = listener,
                    state = state,
                    onEvent = remember { viewModel::confirmPriceChange }
                )
            }
        }
    }
}
