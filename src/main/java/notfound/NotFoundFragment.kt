/*
 * Shows the not-found prompt as a Compose dialog inside a slide-up container whose corner radius
 * is set here. The view model is built from a factory that onAttach fetches from the component.
 * onViewCreated records the screen view and sets the Compose content, which collects the view
 * model's state while the lifecycle allows. Every onResume asks the view model to rebuild the
 * description, and a null description falls back to the default keep-searching text. The two
 * buttons forward straight to the view model's keepSearching and endJourney.
 */
package notfound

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
import buttons.PrimaryButton
import buttons.SecondaryButton
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import feedback.FeedbackPrompt
import viewmodel.ViewModelFactory
import di.component
import theme.AppTheme
import app.map.action.UpperStateFragment
import viewbinding.ViewBindingProperty

class NotFoundFragment : UpperStateFragment() {

    /**
     * Must be set in onAttach before the lazy viewModel delegate is first read, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModel: NotFoundViewModel by viewModels { viewModelFactory }

    /**
     * Bound to the view returned by onCreateView, so it is only usable between onCreateView and
     * view destruction.
     */
    private val binding: ViewComposeBinding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * Created once per fragment so getSliderConfig returns the same instance on each call.
     */
    private val sliderConfig = SliderContainer.SliderConfig(radius = 12f)

    override fun getSliderConfig(): SliderContainer.SliderConfig = sliderConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = component().viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.view_compose, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the description is rebuilt from the current stateOob each time
        // the screen comes back.
        viewModel.loadDescription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placed here rather than in onResume, so the screen view is tracked once per created view
        // and not on each resume.
        viewModel.trackScreen()
        setupComposedViews()
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            // The dark or light theme comes from a boolean resource, not from the system setting
            // at runtime.
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                // remember keeps the same function reference across recompositions, so the button
                // click handlers stay stable.
                val onSearchAgainClick = remember { viewModel::keepSearching }
                val onCancelClick = remember { viewModel::endJourney }
                FeedbackPrompt(
                        modifier = Modifier
                                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        title = stringResource(R.string.not_found_keep_searching_dialog_title),
                        description = withDefaultDescription(state.description),
                        buttons = {
                            PrimaryButton(
                                    text = stringResource(R.string.keep_searching_action),
                                    onClick = onSearchAgainClick
                            )
                            SecondaryButton(
                                    text = stringResource(R.string.not_found_cancel_action),
                                    onClick = onCancelClick
                            )
                        }
                )
            }
        }
    }

    /**
     * Initial state has a null description, so this default shows until loadDescription sets one;
     * it is the same text buildDescription uses when there is no auction.
     */
    private fun withDefaultDescription(description: CharSequence?): CharSequence {
        return description ?: getString(R.string.not_found_dialog_keep_searching_description)
    }
}
