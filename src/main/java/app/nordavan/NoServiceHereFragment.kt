/*
 * Shows a swipeable bottom-sheet prompt for a pickup outside the operational area, built with
 * Compose inside a view_compose layout. onAttach obtains the view model factory, which the
 * presenter needs when it is first created; after that, lifecycle callbacks and map clicks are
 * forwarded to the presenter. The Compose content collects the presenter's view state and replaces
 * a null description or action with the default string resources. Tapping the prompt's action
 * calls the presenter's onConfirmClicked.
 */
package app.nordavan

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.ViewComposeBinding
import app.map.action.UpperStateFragment
import buttons.BottomSheetPrompt
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import com.google.android.gms.maps.model.LatLng
import feedback.FeedbackPrompt
import theme.AppTheme
import viewbinding.ViewBindingProperty

internal class NoServiceHereFragment : UpperStateFragment() {
    /**
     * Created lazily on first access, so viewModelFactory must already be set by onAttach; reading
     * it earlier throws.
     */
    override val viewModel: NordaVanPresenter by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Binds the root view returned by onCreateView and is only usable from onViewCreated onward.
     */
    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)
    /**
     * The sheet container uses radius 12f, and the prompt below clips its top corners to 12.dp as
     * well.
     */
    override fun getSliderConfig(): SliderContainer.SliderConfig = SliderContainer.SliderConfig(radius = 12f)
    override fun isSwipeEnabled(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    /**
     * The base map-click handling runs first, then the presenter is told to send the device
     * position.
     */
    override fun onMapClick(location: LatLng) {
        super.onMapClick(location)
        viewModel.sendDevicePosition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter gets onViewReady again after each pause and
        // resume.
        viewModel.onViewReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCloseClicked()
        setupComposedViews()
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            // Dark mode comes from a boolean resource rather than being read from the system
            // setting at runtime.
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Collection pauses while the lifecycle is below STARTED, and each new state
                // triggers recomposition.
                val uiState by viewModel.viewState.collectAsStateWithLifecycle()
                // Same click reference across recompositions
                val onOrderForAnOtherArea = remember { viewModel::onConfirmClicked }
                FeedbackPrompt(
                    modifier = Modifier.clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                        )
                    ),
                    image = ComposableSingletons.outOfAreaLambda,
                    title = stringResource(R.string.confirm_pickup_outside_of_operational_area),
                    description = resolveDescription(uiState.description),
                ) {
                    // With the default NoServiceHereState both texts are null, so the button shows
                    // state_out_of_operation_area_action and the description shows the
                    // not-allowed-area string.
                    BottomSheetPrompt(
                        title = resolveAction(uiState.action),
                        onAction = onOrderForAnOtherArea,
                    )
                }
            }
        }
    }

    // Falls back to the default texts when the state carries none
    private fun resolveDescription(description: String?): String =
        description ?: getString(R.string.no_service_here_cydaza_not_allow_this_area)

    private fun resolveAction(action: String?): String =
        action ?: getString(R.string.state_out_of_operation_area_action)
}
