/*
 * Shows the tip-sending screen in a slide-up panel over the map, drawn with Compose from the view
 * model's UI state. onAttach takes the factory from the DI component before the viewModels
 * delegate first reads it. onViewCreated signals that the view is ready and then sets the Compose
 * content, and onStop reports the stop. A success event from the view model's whisper flow shows a
 * banner anchored to the compose view.
 */
package app.tips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.ViewComposeBinding
import app.map.JourneyMarkerType
import app.map.action.UpperStateFragment
import app.ui.TextResource
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import viewbinding.ViewBindingProperty
import mvi.CollectEffect
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class TipsFragment : UpperStateFragment() {
    /**
     * Assigned in onAttach; since it is lateinit, reading it before then throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)
    override val viewModel: TipsViewModel by viewModels { viewModelFactory }
    /**
     * Swiping the panel is allowed only while the view model reports that it can scroll.
     */
    override fun isSwipeEnabled(): Boolean = viewModel.canScroll()
    private val sliderConfig = SliderContainer.SliderConfig(radius = 12f)
    private val journeyStatuses =
        listOf(JourneyMarkerType.JOURNEY_END, JourneyMarkerType.JOURNEY_START)

    /**
     * This is the same list as journeyStatuses, so the start and end markers are both drawn and
     * fitted into view.
     */
    private val visibleStatuses: List<JourneyMarkerType> = journeyStatuses
    override fun getMarkersList(): List<JourneyMarkerType> = journeyStatuses
    override fun getMarkersToFit(): List<JourneyMarkerType> = visibleStatuses

    override fun getSliderConfig(): SliderContainer.SliderContainerEvent = sliderConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here so it exists before viewModel is first read in onViewCreated.
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated layout holds the compose view that binding later binds to.
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ready signal is sent before the Compose content is set.
        viewModel.onViewReady()
        setupComposedViews()
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED and recomposes on each new state.
                val uiStateFlow = viewModel.uiState().collectAsStateWithLifecycle()

                viewModel.whisperEvents()
                    .CollectEffect { event ->
                        when (event) {
                            is TipsWhisper.ShowSuccessWhisper -> showSuccessMessage()
                        }
                    }

                // run lets the state's fields be read unqualified as the screen's arguments.
                uiStateFlow.value.run {
                    TipsScreen(
                        driverName = driverName ?: getString(R.string.previous_journeys_driver_label),
                        driverAvatar = driverAvatar,
                        isLoading = isLoading,
                        tipAmounts = tipAmounts,
                        selectedAmount = selectedAmount,
                        onTipClicked = viewModel::onTipClicked,
                        onSendTipClicked = viewModel::onSendTipClicked,
                    )
                }
            }
        }
    }

    private fun showSuccessMessage() {
        WhisperView.showWhisper(
            show = binding.composeView,
            content = WhisperViewContent(
                message = TextResource(R.string.drop_off_tips_success),
                whisperType = WhisperType.SUCCESS,
            ),
        )
    }
}
