/*
 * Hosts the billing e-mail page as a Compose screen inside a fragment. The presenter owns the
 * screen state; the composable reads it, asks the presenter once to refresh it, and sends back,
 * save, delete and text changes straight to presenter methods. The presenter in turn calls
 * showError or showBottomSheet.
 */
package company.editemail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import presentation.base2.BaseFragment
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView.Companion.showWhisper
import whisper.WhisperViewContent

/** My company's billing e-mail page: adds, changes or deletes one of the company's billing e-mails. */
internal class EditEmailFragment : BaseFragment(), EditEmailView {

    /**
     * No layout resource is used; onCreateView builds the view in code.
     */
    override val layoutId: Int = 0

    @InjectPresenter
    lateinit var presenter: EditEmailPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned before the view exists, because onCreateView reads presenter and reading a
        // lateinit before it is assigned throws.
        presenter = getPresenter() as EditEmailPresenter
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true marks back as handled here; whether the page closes is up to the
        // presenter.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by presenter.getState()
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Keyed on Unit, so it runs once each time this content enters composition,
                    // not on every state change.
                    LaunchedEffect(Unit) { presenter.updateState() }
                    MyCompanyEditEmailScreen(
                        state = state,
                        onBackClicked = presenter::onBackPressed,
                        onContinueClicked = presenter::onSaveClicked,
                        onDeleteClicked = presenter::onDeleteClicked,
                        onValueChanged = presenter::onEmailChanged,
                    )
                }
            }
        }

    override fun showError(message: String) {
        // Does nothing once the fragment's view is gone.
        view?.showWhisper(content = WhisperViewContent(TextResource(message), WhisperType.ERROR))
    }

    override fun showBottomSheet(bottomSheetDialogConfiguration: BottomSheetDialogConfiguration) {
        (activity as? AppCompatActivity)?.let { host ->
            host.runWhenResumed {
                DynamicBottomSheetFragment.newInstance(bottomSheetDialogConfiguration)
                    .show(host.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
            }
        }
    }
}
