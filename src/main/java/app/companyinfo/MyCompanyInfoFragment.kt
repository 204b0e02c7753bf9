/*
 * Hosts the company-info screen as a Compose view and serves as the presenter's CompanyInfoView,
 * showing its success messages and bottom-sheet dialogs. The presenter is taken from
 * getPresenter() in onAttach, before any view exists. Every user action from the composable
 * screen, and the system back press, is forwarded to it. The screen reads the presenter's
 * MutableState during composition, so each setState there recomposes it.
 */
package app.companyinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import bottomsheet.BottomSheetDialogConfiguration
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import presentation.base2.BaseFragment
import theme.AppTheme2
import com.cydaza.rider.presentation.utils.runWhenResumed
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import javax.inject.Inject

class MyCompanyInfoFragment : BaseFragment(), CompanyInfoView {

    @InjectPresenter @Inject
    lateinit var presenter: MyCompanyInfoPresenter

    override val layoutId: Int = 0

    override fun showMessage(message: String) {
        // Does nothing once the fragment has no view, for example when a save completes after the
        // view was torn down.
        view?.let { WhisperView.showWhisper(it, WhisperViewContent(TextResource(message), WhisperType.SUCCESS)) }
    }

    override fun showBottomSheetDialog(bottomSheetDialogConfiguration: BottomSheetDialogConfiguration) {
        // Returns without showing anything when the host is not an AppCompatActivity or the
        // fragment is detached.
        val activity = activity as? AppCompatActivity ?: return

        activity.runWhenResumed {
            // The dialog goes through the activity's fragment manager rather than this fragment's,
            // tagged with the dialog's class name.
            activity.runOnUiThread {
                DynamicBottomSheetFragment.newInstance(bottomSheetDialogConfiguration)
                    .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as MyCompanyInfoPresenter
    }

    override fun onBackPressed(): Boolean {
        handleBack()
        // Back is always handed to the presenter, which chooses between the exit alert and
        // leaving.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so a recreated
            // fragment view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isDarkModeEnabled =
                    resources.getBoolean(R.bool.dark_theme_enabled)

                AppTheme2(isDarkModeEnabled) {
                    // Keyed on Unit, so the load starts once when this composition first enters
                    // and not on each recomposition; a recreated view loads again.
                    LaunchedEffect(Unit) {
                        loadCompanyInfo()
                    }

                    // Reading value here subscribes this composition to the presenter's state.
                    MyCompanyInfoScreen(
                        state = presenter.getState().value,
                        onBackClicked = { handleBack() },
                        onHelpClicked = { openHelp() },
                        onRetryClicked = { loadCompanyInfo() },
                        onSaveClicked = { data -> saveChanges(data) },
                        onValueChanged = { changes -> validateFields(changes) }
                    )
                }
            }
        }
    }

    private fun loadCompanyInfo() {
        presenter.loadInfo()
    }

    private fun handleBack() {
        presenter.onBack()
    }

    private fun openHelp() {
        presenter.openHelp()
    }

    private fun saveChanges(data: Map<String, String>) {
        presenter.saveChanges(data)
    }

    private fun validateFields(changes: Map<String, String>) {
        presenter.validateFields(changes)
    }
}
