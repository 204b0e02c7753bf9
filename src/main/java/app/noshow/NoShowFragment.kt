/*
 * Shows a prompt with an illustration, a title, a message and an acknowledgement button, built
 * with Compose inside an inflated layout. The view model factory comes from the component provider
 * in onAttach, before the lazy view model is first read. Once the view exists, the fragment
 * reports the screen as shown and then sets the Compose content. The button's tap is passed to the
 * view model.
 */
package app.noshow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.binding.ViewComposeBinding
import app.map.action.UpperStateFragment
import buttons.BottomSheetPrompt
import com.solvovo.passenger.android.R
import feedback.FeedbackPrompt
import di.ComponentProvider
import viewmodel.ViewModelFactory
import viewbinding.ViewBindingProperty
import theme.AppTheme2

class NoShowFragment : UpperStateFragment() {
    /**
     * Set in onAttach. The viewModels delegate reads it when the view model is first accessed, so
     * nothing may touch viewModel before attach.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val binding: ViewComposeBinding by ViewBindingProperty(this, ViewComposeBinding::bind)

    override val viewModel: NoShowViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before any viewModel access, because the factory lambda reads this lateinit
        // field and throws if it is still unset.
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The binding delegate later binds to this
        // view to reach composeView.
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, for example after returning from the back stack, so the
        // analytics event and the map centering can repeat.
        viewModel.onScreenShown()
        setupComposedViews()
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            // Dark mode comes from a boolean resource, so it follows the resource qualifiers.
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // The icon has a null content description, so screen readers skip the
                // illustration.
                FeedbackPrompt(
                    icon = {
                        Image(
                            painter = painterResource(R.drawable.il_journey_canceled),
                            contentDescription = null
                        )
                    },
                    title = stringResource(R.string.view_journey_infobox_no_show_title),
                    description = stringResource(R.string.view_journey_infobox_no_show_message),
                    content = {
                        BottomSheetPrompt(
                            text = stringResource(R.string.view_journey_infobox_no_show_action_undestood),
                            onClick = viewModel::onActionTapped
                        )
                    }
                )
            }
        }
    }
}
