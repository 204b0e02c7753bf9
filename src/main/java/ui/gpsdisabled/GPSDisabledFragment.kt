/*
 * Shows the GPS-disabled prompt as a Compose screen inside an inflated compose view, driven by
 * GpsDisabledViewModel. The view model factory is fetched in onAttach, before the lazy viewModels
 * delegate first builds the view model. onViewCreated then tracks the view and sets the Compose
 * content. That content collects viewState with lifecycle awareness and falls back to local
 * strings when state fields are null. It dismisses the fragment when the view model emits
 * ActivateGps, and both buttons call view model methods directly.
 */
package ui.gpsdisabled

import app.ui.ActivityUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.PrimaryButton
import buttons.SecondaryButton
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import di.ComponentProvider
import viewmodel.ViewModelFactory
import feedback.FeedbackPrompt
import mvi.CollectEffect
import theme.AppIcons
import app.map.action.UpperStateFragment
import theme.AppTheme
import viewbinding.ViewBindingProperty

class GPSDisabledFragment : UpperStateFragment() {

    /**
     * Set in onAttach; the viewModels delegate reads it only on first access to viewModel, which
     * must come after attach.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModel: GpsDisabledViewModel by viewModels { viewModelFactory }

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * One instance is kept, so getSliderConfig returns the same config on every call.
     */
    private val sliderConfig = SliderContainer.SliderConfig(radius = 12f)
    override fun getSliderConfig(): SliderContainer.SliderConfig = sliderConfig

    override fun isExpandedFlag(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel, or the lateinit factory is still unset.
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain the composeView that ViewComposeBinding binds and
        // setupComposedViews fills.
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view is tracked again.
        viewModel.trackViewed()
        setupComposedViews()
    }

    private fun dismiss() = ActivityUtils.dismiss(this)

    private fun resolveDescription(description: String?): String {
        // Until a category selection fills the state, the journey description is shown with no
        // user name formatted in.
        return description ?: getString(R.string.gps_disabled_state_description, "")
    }

    private fun resolveActionLabel(action: String?): String {
        // Same label that quaneVan sets, so the text does not change when a journey item
        // arrives.
        return action ?: getString(R.string.order_journey_for_another_area_without_location_button)
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            // The dark theme choice comes from a boolean resource, not from runtime state.
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                // ActivateGps closes this screen through ActivityUtils.dismiss.
                viewModel.events.CollectEffect {
                    when (it) {
                        GpsDisabledEffect.ActivateGps -> dismiss()
                    }
                }
                // remember keeps the same function references across recompositions, so the
                // buttons do not receive new lambdas each time.
                val onActivateGps = remember { viewModel::onClickActivateGPS }
                val onOrderForAnotherArea = remember { viewModel::orderForAnotherAreaSelected }

                FeedbackPrompt(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                    image = AppIcons.GpsDisabled.image(),
                    title = stringResource(R.string.gps_disabled_state_title),
                    description = resolveDescription(state.description),
                ) {
                    PrimaryButton(
                        text = stringResource(R.string.activate_gps_state_button),
                        onClick = onActivateGps,
                    )
                    // The test tag lets UI tests find the order-for-another-area button.
                    SecondaryButton(
                        modifier = Modifier.testTag(tag = "gps_disabled_order"),
                        text = resolveActionLabel(state.action),
                        onClick = onOrderForAnotherArea
                    )
                }

            }
        }
    }
}
