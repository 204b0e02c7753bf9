/*
 * Hosts the accessibility onboarding screen as a Compose view inside a fragment. The view model
 * comes from a factory fetched in onAttach. onCreateView then collects the view model's state and
 * events, asks it to load once through onRetryClicked, and forwards the toolbar's button and
 * toggle callbacks back to it. The only event handled shows a work-in-progress dialog.
 */
package onboarding.accessibility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solvovo.passenger.android.R
import dialogs2.ImageAlertDialog
import di.ComponentProvider
import viewmodel.ViewModelFactory
import effect.CollectEffect
import theme.AppTheme2

class NewUserOnboardingAccessibilityFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelFactory
    /**
     * viewModels resolves lazily, so the factory is first read when setContent touches viewModel,
     * after onAttach has assigned it.
     */
    private val viewModel: AccessibilityOptionsPresenter by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    private fun showWipAlert() {
        // context is null once the fragment is detached, and in that case the dialog is skipped
        // instead of failing.
        context?.run {
            val dialog = ImageAlertDialog(
                context = this,
                titleResId = R.string.accessibility_feature_wip_alert_subtitle,
                positiveResId = R.string.accessibility_feature_wip_ok_button,
            )
            dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme2 {
                    val state = viewModel.viewState.collectAsStateWithLifecycle()
                    CollectEffect(viewModel.events) { action ->
                        when (action) {
                            AccessibilityAction.ShowAccessibilityOptionIsWIP -> showWipAlert()
                        }
                    }
                    // Keyed on Unit, so this runs when the composable enters the composition, not
                    // on each recomposition. A recreated view composes anew and runs it again.
                    LaunchedEffect(Unit) {
                        viewModel.onRetryClicked()
                    }
                    CollapsingToolbar(
                        state = state.value,
                        onNotNowClicked = { viewModel.onNotNowClicked() },
                        onSaveClicked = { viewModel.onSaveClicked() },
                        onToggleChanged = { viewModel.onOptionChanged(it) },
                    )
                }
            }
        }
    }
}
