/*
 * Hosts a Compose screen for a company's user section inside a fragment, wiring the screen's
 * clicks to a view model and reacting to one-shot actions it emits. The view model is created
 * lazily through a factory that is assigned in onAttach, so it must not be accessed before attach.
 * Inside the composition, view state is collected with lifecycle awareness, loading starts when
 * the composition first enters, and each handled action either opens a bottom-sheet activation
 * prompt or shows a success or error whisper. The prompt's buttons call back into the view model.
 */
package app.company.usersection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.ImageSource
import app.ui.TextResource
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import mvi.CollectEffect
import viewmodel.ViewModelFactory
import di.ComponentProvider
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

internal class MyCompanyUserSectionFragment : Fragment() {

    /**
     * Assigned in onAttach; the viewModels delegate below reads it only on first access, which
     * happens in onCreateView, after attach.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    private val viewModel: MyCompanyUserSectionViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the ComposeView detaches, so the UI lives exactly as long as the fragment's view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            // Maps each action from the view model to a UI side effect: a prompt that carries the
            // user id, or a whisper whose message and type depend on the activation outcome.
            viewModel.events.CollectEffect { action ->
                when (action) {
                    is MyCompanyUserAction.ShowActivateAlert -> showActivateAlertDialog(action.userId)
                    MyCompanyUserAction.ActivateSuccess -> showSnackbar(
                        getString(R.string.my_company_whisper_user_activated_success),
                        WhisperType.SUCCESS,
                    )

                    MyCompanyUserAction.ActivateFailure -> showSnackbar(
                        getString(R.string.my_company_whisper_user_activated_fail),
                        WhisperType.ERROR,
                    )
                }
            }

            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Keyed on Unit, so loadSection runs once each time this composition is created
                // (again after the view is recreated) but not on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadSection()
                }
                MyCompanyUserSectionScreen(
                    state = state,
                    onBackClick = viewModel::navigateBack,
                    onHelpClick = viewModel::onHelpClick,
                    onRetryClick = viewModel::onRetry,
                    onPendingUserClick = viewModel::onUserClick,
                    onUserMoreDetailsClick = viewModel::onUserDetailsClick,
                )
            }
        }
    }

    /**
     * The user id is captured in the primary button's click handler, so activation targets the
     * user from the action that opened this sheet.
     */
    private fun showActivateAlertDialog(userId: String) {
        val configuration = BottomSheetDialogConfiguration(
            title = getString(R.string.my_company_activate_alert_title),
            description = getString(R.string.my_company_activate_alert_message),
            image = ImageSource.ResourceSource(R.drawable.il_account_enabled_info_icon),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.my_company_activate_alert_activate_now),
                    style = ButtonStyle.PRIMARY,
                    onClicked = { viewModel.onActivateClick(userId) },
                ),
            ),
            extraAction = BottomSheetDynamicOptionItem(
                text = getString(R.string.general_go_back),
                onClicked = { viewModel.onBackClick() },
            ),
        )
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                // Nothing is shown if the host is not an AppCompatActivity; the class name is used
                // as the fragment tag.
                appCompatActivity.runOnUiThread {
                    DynamicBottomSheetFragment
                        .newInstance(configuration)
                        .show(
                            appCompatActivity.supportFragmentManager,
                            DynamicBottomSheetFragment::class.java.name,
                        )
                }
            }
        }
    }

    /**
     * Skips silently when the fragment has no view, for example if an action arrives after the
     * view is destroyed.
     */
    private fun showSnackbar(message: String, type: WhisperType) {
        view?.let {
            WhisperView.showWhisper(
                it,
                WhisperViewContent(
                    message = TextResource(message),
                    whisperType = type,
                ),
            )
        }
    }
}
