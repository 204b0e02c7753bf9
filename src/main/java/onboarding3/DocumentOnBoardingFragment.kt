/*
 * Hosts the onboarding screen as a Compose view inside a fragment. On attach the fragment injects
 * itself through its host context. It then gets the view model from the injected factory and
 * renders DocumentOnBoardingScreen from the view model's state. When its view exists, it tells the
 * view model, which logs the view and fills that state.
 */
package onboarding3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solvovo.passenger.android.R
import injection.ComponentHolder
import theme.AppTheme
import viewmodel.ViewModelFactory
import javax.inject.Inject

class DocumentOnBoardingFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read only on first use of viewModel, which happens after onAttach has
     * injected it.
     */
    private val viewModel by viewModels<DocumentOnBoardingViewModel> { viewModelFactory }

    /**
     * The host context must implement ComponentHolder, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as ComponentHolder<*>).injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner, the fragment's view
            // lifecycle, is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED, and each new state
                // recomposes the screen.
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    DocumentOnBoardingScreen(
                        fragment = this@DocumentOnBoardingFragment,
                        state = state
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so coming back from the back stack logs the view
        // event again and rebuilds the state.
        viewModel.onViewStarted()
    }
}
