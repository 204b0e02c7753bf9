/*
 * Shows the presenter's invoice state as a Compose screen and passes every user action on that
 * screen to the presenter. The view is a ComposeView that reads the presenter's Compose state, so
 * each state change redraws the screen. The first page is requested when the content enters the
 * composition, and again on retry. Other presenter calls arrive through debug, which shows their
 * message as an error whisper.
 */
package app.nordania

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.TextResource
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base2.BaseFragment
import theme.AppTheme
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class NordaNiaFragment : BaseFragment(), DebugLogger {

    @Inject
    @InjectPresenter
    lateinit var presenter: NordaNiaPresenter

    /**
     * Returns 0 because onCreateView below builds the view itself as a ComposeView.
     */
    override val layoutId: Int
        get() = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected presenter with the base presenter. The cast throws if that
        // presenter is not a NordaNiaPresenter.
        presenter = getPresenter() as NordaNiaPresenter
    }

    fun loadPage(page: Int) {
        presenter.loadPage(page)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the view tree's lifecycle owner, so a recreated
        // fragment view gets a fresh composition.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // Reading the state through the delegate subscribes this composition to it, so every
            // setState in the presenter triggers recomposition.
            val state by presenter.state
            // The dark-theme flag comes from a boolean resource, so it can differ by resource
            // configuration.
            AppTheme(composeView.resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Requests the first page once the screen enters the composition
                LaunchedEffect(Unit) {
                    loadFirstPage()
                }
                MyCompanyNordaNiaScreen(
                    state = state,
                    onBackClicked = { goBack() },
                    onInvoiceClicked = { invoiceId -> downloadReceipt(invoiceId) },
                    onNavigateToWebClicked = { url -> openUrl(url) },
                    onPageScrolledDown = { page -> loadPage(page) },
                    onPreferencesClicked = { openSupport() },
                    onHelpClicked = { openHelp() },
                    onRetryClicked = { loadFirstPage() }
                )
            }
        }
        return composeView
    }

    fun downloadReceipt(invoiceId: String) {
        presenter.downloadReceipt(invoiceId)
    }

    /**
     * Always consumes the back press and leaves the navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }

    private fun loadFirstPage() {
        loadPage(1)
    }

    fun openUrl(url: String) {
        presenter.openUrl(url)
    }

    fun openSupport() {
        presenter.openSupport()
    }

    private fun goBack() {
        presenter.goBack()
    }

    private fun openHelp() {
        presenter.openHelp()
    }

    /**
     * Nothing is shown when there is no view, either before onCreateView or after the view is
     * destroyed. The message always uses the ERROR style.
     */
    override fun debug(message: String) {
        view?.let {
            WhisperView.showWhisper(it, WhisperViewContent(TextResource(message), WhisperType.ERROR))
        }
    }
}
