/*
 * Hosts the company billing screen as a Compose view inside a fragment and hands each user action
 * and the back press to the presenter. The presenter's Compose state is read inside setContent, so
 * each time the presenter replaces the state, CompanyBillingScreen recomposes. Billing data is
 * requested when the content first enters the composition and again on retry. The presenter calls
 * back through showMessage to show a whisper.
 */
package app.company.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base2.BaseFragment
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView.Companion.showWhisper
import whisper.WhisperViewContent

class MyCompanyBillingFragment : BaseFragment(), BillingContactView {
    override val layoutId: Int = 0

    @Inject
    @InjectPresenter
    lateinit var presenter: MyCompanyBillingPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected instance with the one returned by getPresenter, so all later calls
        // go to that presenter. onAttach runs before onCreateView, so the presenter is set before
        // the content reads it.
        presenter = getPresenter() as MyCompanyBillingPresenter
    }

    override fun onBackPressed(): Boolean {
        presenter.goBack()
        // Returning true reports the back press as handled here, and the presenter's navigator
        // does the actual navigation.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed. A newly created
            // view gets a fresh composition, so its LaunchedEffect runs and loads again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by presenter.getState()
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Loads the billing data once when the content enters the composition
                    LaunchedEffect(Unit) {
                        loadBilling()
                    }
                    CompanyBillingScreen(
                        state = state,
                        onBackClicked = { navigateBack() },
                        onHelpClicked = { openHelp() },
                        onRetryClicked = { loadBilling() },
                        onEmailClicked = { editEmail(it) },
                        onAddEmailClicked = { addEmail() },
                    )
                }
            }
        }

    private fun loadBilling() {
        presenter.loadBilling()
    }

    private fun addEmail() {
        presenter.openEmailEditor()
    }

    private fun navigateBack() {
        presenter.goBack()
    }

    private fun editEmail(email: BillingContactEmailState) {
        presenter.editEmail(email)
    }

    private fun openHelp() {
        presenter.openHelp()
    }

    override fun showMessage(message: String) {
        // Nothing is shown when the fragment has no view, and every message uses the success
        // style.
        view?.showWhisper(content = WhisperViewContent(TextResource(message), WhisperType.SUCCESS))
    }
}
