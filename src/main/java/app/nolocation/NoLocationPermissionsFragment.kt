/*
 * Shows a Compose prompt asking the user to turn on location permission, with a secondary button
 * for ordering in another area. The view model factory is fetched in onAttach, the layout is
 * inflated in onCreateView, and onViewCreated logs the screen view and then sets the Compose
 * content. That content reads the view model's state, and both buttons forward their clicks to
 * view model methods. When the state has no description or action text, local string resources are
 * shown instead.
 */
package app.nolocation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.ViewComposeBinding
import app.map.action.UpperStateFragment
import buttons.BottomSheetPrompt
import buttons.SecondaryButton
import com.cydaza.slideup.SliderContainer
import viewmodel.ViewModelFactory
import di.component
import feedback.FeedbackPrompt
import theme.AppTheme
import viewbinding.ViewBindingProperty

class NoLocationPermissionsFragment : UpperStateFragment() {
    /**
     * The viewModels delegate reads viewModelFactory only on first access, so onAttach must assign
     * the factory before anything touches viewModel, or the lateinit read will throw.
     */
    override val viewModel: NoLocationPermissionsViewModel by viewModels { viewModelFactory }
    private val binding: ViewComposeBinding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * Assigned in onAttach from the dependency component.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The prompt clips its top corners to 12.dp, so the slider radius of 12 gives the container
     * the same rounding.
     */
    private val sliderConfig =
        SliderContainer.SliderConfig(
            radius = 12f,
        )

    private fun setupComposedViews(): Unit =
        with(binding) {
            composeView.setContent {
                AppTheme(resources.getBoolean(com.solvovo.passenger.android.R.bool.dark_theme_enabled)) {
                    // The prompt recomposes whenever viewState changes, and collection pauses
                    // while the lifecycle is below STARTED.
                    val state by viewModel.viewState.collectAsStateWithLifecycle()

                    FeedbackPrompt(
                        modifier = Modifier.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        image = NoLocationPermissionsComposables.ImageComposable,
                        title = stringResource(com.solvovo.passenger.android.R.string.location_permissions_state_title),
                        description = resolveDescription(state.description),
                        buttons = {
                            BottomSheetPrompt(
                                title = stringResource(com.solvovo.passenger.android.R.string.activate_location_permissions_state_button),
                                onAction = viewModel::onClickActivatePermissions,
                            )
                            SecondaryButton(
                                modifier = Modifier.testTag("nl_order"),
                                title = resolveActionLabel(state.action),
                                onAction = viewModel::orderForAnotherAreaSelected,
                            )
                        },
                    )
                }
            }
        }

    /**
     * A null action, for example before the view model's onResumed has filled the state, falls
     * back to the journey button label.
     */
    private fun resolveActionLabel(action: String?): String =
        action ?: getString(com.solvovo.passenger.android.R.string.order_journey_for_another_area_without_location_button)

    /**
     * The fallback formats the GPS-disabled text with the literal "User" where the state's own
     * text would carry the current user's name.
     */
    private fun resolveDescription(description: String?): String =
        description ?: getString(com.solvovo.passenger.android.R.string.gps_disabled_state_description, "User")

    override fun getSliderConfig() = sliderConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs right after super.onAttach, which is before onCreateView and onViewCreated,
        // where viewModel is first used.
        viewModelFactory = component().viewModelFactory()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.solvovo.passenger.android.R.layout.view_compose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so recreating the view, for instance when returning
        // from the back stack, logs another Shown event.
        viewModel.trackScreenView()
        setupComposedViews()
    }

}
