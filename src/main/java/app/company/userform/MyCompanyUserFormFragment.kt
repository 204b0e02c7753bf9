/*
 * Hosts a Compose form for viewing and editing a company user's data and connects it to
 * MyCompanyUserDataViewModel. The Compose content collects the view model's state and one-shot
 * events, and every user action in the screen is passed straight to a view model method. Events
 * come back through handleEffect, which shows either a bottom sheet or a short whisper message.
 * Bottom sheet buttons call the view model again (activate, deactivate, exit, website, cancel), so
 * each confirmation makes a round trip through it. viewModelFactory must be set in onAttach before
 * viewModel is first read.
 */
package app.company.userform

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import mvi.CollectEffect
import di.ComponentProvider
import viewmodel.ViewModelFactory
import theme.AppTheme
import app.ui.BackPressHandler
import app.ui.ImageSource
import app.ui.TextResource
import whisper.WhisperType
import whisper.WhisperView.Companion.showWhisper
import whisper.WhisperViewContent

class MyCompanyUserFormFragment : Fragment(), BackPressHandler {

    /**
     * Created lazily on first access, and the factory lambda reads viewModelFactory only at that
     * moment. Reading viewModel before onAttach has run would therefore throw, because the
     * lateinit factory is still unset.
     */
    internal val viewModel: MyCompanyUserDataViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the factory is ready by the time the composition
        // first touches viewModel.
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so
            // composition state is released together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Collection pauses while the lifecycle is below STARTED, and each new state value
                // recomposes the screen.
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                // Every one-shot event from the view model is routed to handleEffect, which turns
                // it into a sheet or a message.
                viewModel.events.CollectEffect { handleEffect(it) }
                AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Keyed on Unit, this runs once each time the composition is created. Because
                    // onCreateView builds a new ComposeView whenever the view is recreated,
                    // start() can run more than once during the fragment's life.
                    LaunchedEffect(Unit) {
                        viewModel.start()
                    }
                    // Each callback is a view model method reference, so the screen holds no logic
                    // of its own for these actions.
                    MyCompanyUserFormScreen(
                        state = state,
                        onSaveClick = viewModel::saveChanges,
                        onValueChange = viewModel::validateChanges,
                        onDeactivateClick = viewModel::confirmDeactivate,
                        onActivateClick = viewModel::confirmActivate,
                        onBackClick = viewModel::onBackPressed,
                        onClickBeingDisable = viewModel::showNotAbleToChangeAlert,
                        onHelpClick = viewModel::openHelp
                    )
                }
            }
        }
    }

    /**
     * Maps each effect to exactly one UI reaction. ShowSaveError and ShowDeactivationError both
     * end up showing the same generic retry message.
     */
    fun handleEffect(effect: MyCompanyUserDataEffect) {
        when (effect) {
            MyCompanyUserDataEffect.ShowActivateBottomSheet -> showActivateAlert()
            MyCompanyUserDataEffect.ShowDeactivateBottomSheet -> showDeactivateAlert()
            MyCompanyUserDataEffect.ShowExitDialog -> showExitAlert()
            MyCompanyUserDataEffect.ShowSaveSuccess -> showMessage(getString(R.string.whisper_saved_success), WhisperType.SUCCESS)
            MyCompanyUserDataEffect.ShowActivationSuccess -> showMessage(getString(R.string.my_company_whisper_user_activated_success), WhisperType.SUCCESS)
            MyCompanyUserDataEffect.ShowDeactivationSuccess -> showMessage(getString(R.string.my_company_user_view_user_deactivated), WhisperType.SUCCESS)
            MyCompanyUserDataEffect.ShowSaveError -> showRetryError()
            MyCompanyUserDataEffect.ShowDeactivationError -> showRetryError()
            MyCompanyUserDataEffect.ShowNotAbleToChangeUserAlert -> showNotAllowedAlert()
        }
    }

    /**
     * Only the primary button has a callback, and it leads to requestActivate. The "go back" extra
     * action has no onClicked, so pressing it never calls the view model.
     */
    private fun showActivateAlert() {
        val configuration = BottomSheetDialogConfiguration(
            title = getString(R.string.my_company_activate_alert_title),
            description = getString(R.string.my_company_activate_alert_message),
            image = ImageSource.ResourceSource(R.drawable.il_account_enabled_info_icon),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.my_company_activate_alert_activate_now),
                    style = ButtonStyle.PRIMARY,
                    onClicked = { _ ->
                        confirmActivate(viewModel)
                    }
                )
            ),
            extraAction = BottomSheetDynamicOptionItem(
                text = getString(R.string.general_go_back)
            )
        )
        (activity as? AppCompatActivity)?.let { activity ->
            activity.runWhenResumed {
                // Showing the sheet goes through runWhenResumed and is then posted to the UI
                // thread. If the host activity is not an AppCompatActivity, nothing is shown at
                // all.
                activity.runOnUiThread {
                    // Every sheet in this class uses the same tag, the DynamicBottomSheetFragment
                    // class name, in the activity's fragment manager.
                    DynamicBottomSheetFragment.newInstance(configuration)
                        .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    /**
     * Same flow as the activation sheet, except the confirm button uses the destructive style and
     * leads to requestDeactivate.
     */
    private fun showDeactivateAlert() {
        val configuration = BottomSheetDialogConfiguration(
            title = getString(R.string.my_company_user_view_deactivate_user_alert_title),
            description = getString(R.string.my_company_user_view_deactivate_user_alert_message),
            image = ImageSource.ResourceSource(R.drawable.il_account_disabled),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.my_company_user_view_deactivate_action),
                    style = ButtonStyle.DESTRUCTIVE,
                    onClicked = { _ ->
                        confirmDeactivate(viewModel)
                    }
                )
            ),
            extraAction = BottomSheetDynamicOptionItem(
                text = getString(R.string.general_go_back)
            )
        )
        (activity as? AppCompatActivity)?.let { activity ->
            activity.runWhenResumed {
                activity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(configuration)
                        .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    /**
     * Has no extraAction. The first "continue" button has no callback, and only the destructive
     * close button calls navigateBack.
     */
    private fun showExitAlert() {
        val configuration = BottomSheetDialogConfiguration(
            title = getString(R.string.my_company_info_exit_alert_title),
            description = getString(R.string.my_company_info_exit_alert_subtitle),
            image = ImageSource.ResourceSource(R.drawable.ic_alert_yellow),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.my_company_info_exit_alert_continue_butto)
                ),
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.my_company_info_exit_alert_close_button),
                    style = ButtonStyle.DESTRUCTIVE,
                    onClicked = { _ ->
                        confirmExit(viewModel)
                    }
                )
            )
        )
        (activity as? AppCompatActivity)?.let { activity ->
            activity.runWhenResumed {
                activity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(configuration)
                        .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    /**
     * Shown as an error-type whisper with the generic retry text.
     */
    private fun showRetryError() {
        showMessage(getString(R.string.generic_error_retry_message), WhisperType.ERROR)
    }

    /**
     * Unlike the other sheets, both buttons here call the view model: the primary one leads to
     * openWebsite and "go back" leads to onCancel.
     */
    private fun showNotAllowedAlert() {
        val configuration = BottomSheetDialogConfiguration(
            title = getString(R.string.my_company_user_view_not_allowed_alert_title),
            description = getString(R.string.my_company_user_view_not_allowed_alert_message),
            image = ImageSource.ResourceSource(R.drawable.il_account_lock),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.my_company_users_stats_non_micro_button_text),
                    style = ButtonStyle.PRIMARY,
                    onClicked = { _ ->
                        confirmNotAllowed(viewModel)
                    }
                )
            ),
            extraAction = BottomSheetDynamicOptionItem(
                text = getString(R.string.general_go_back),
                onClicked = { _ ->
                    goBackFromNotAllowed(viewModel)
                }
            )
        )
        (activity as? AppCompatActivity)?.let { activity ->
            activity.runWhenResumed {
                activity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(configuration)
                        .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    /**
     * These one-line helpers link sheet buttons to view model calls. Each receives the view model
     * as a parameter rather than reading the property.
     */
    private fun goBackFromNotAllowed(viewModel: MyCompanyUserDataViewModel) = viewModel.onCancel()

    private fun confirmNotAllowed(viewModel: MyCompanyUserDataViewModel) = viewModel.openWebsite()

    private fun confirmExit(viewModel: MyCompanyUserDataViewModel) = viewModel.navigateBack()

    private fun confirmDeactivate(viewModel: MyCompanyUserDataViewModel) = viewModel.requestDeactivate()

    private fun confirmActivate(viewModel: MyCompanyUserDataViewModel) = viewModel.requestActivate()

    /**
     * Does nothing when view is null, for example after onDestroyView, so an effect that arrives
     * then produces no message.
     */
    private fun showMessage(message: String, type: WhisperType) {
        view?.let { view ->
            WhisperViewContent(
                message = TextResource(message),
                whisperType = type
            ).let { whisper ->
                showWhisper(
                    show = view,
                    content = whisper
                )
            }
        }
    }

    /**
     * Always reports the back press as handled and gives control to the view model. This is the
     * same call the screen's back button makes, so both paths behave the same way.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }
}
