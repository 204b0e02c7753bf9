/*
 * Shows a Compose feedback-acknowledgment dialog whose content comes from
 * FeedbackAcknowledgmentsPresenter state, and whose loyalty banner follows a local visibility
 * flag. create packs the arguments into a bundle. onAttach reads them back and hands them to the
 * presenter before any view setup, so the presenter has its ticket action when the screen appears.
 * Journey markers are drawn from the bound state. Button, banner and back events go straight to
 * the presenter, while the presenter drives the banner through setContentVisible.
 */
package acknowledgments

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import app.view.onPreDraw
import app.lifecycle2.InjectPresenter
import app.journey.state3.QuaneVan
import app.map.JourneyMarkerType
import mvp.BaseFragment
import presentation.base.OutcomeType
import theme.AppTheme
import rating.ticket.RatingTicketAction
import viewbinding.ViewBindingProperty

internal class FeedbackAcknowledgmentsFragment : BaseFragment(), SupportScreenView {

    override val layoutId: Int
        get() = R.layout.view_compose
    /**
     * Markers are drawn for both journey end and journey start, and the tracked list is the same
     * instance.
     */
    override val journeyStates = listOf(JourneyMarkerType.JOURNEY_END, JourneyMarkerType.JOURNEY_START)
    override val trackedJourneyStates: List<JourneyMarkerType> = journeyStates

    @InjectPresenter
    override lateinit var presenter: FeedbackAcknowledgmentsPresenter
    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)
    /**
     * Compose state, so changing it recomposes the dialog with the banner shown or hidden; it
     * starts hidden.
     */
    private val visible = mutableStateOf(false)

    override fun bindState(state: QuaneVan) {
        super.bindState(state)
        // The callback ignores which outcome was picked and only clears loading.
        renderMarkersDefault(journeyStates, state) { onFeedbackSelected(it) }
    }

    // Once the markers are drawn, the presenter takes the sheet out of loading.
    private fun onFeedbackSelected(outcome: OutcomeType) {
        presenter.hideLoading()
    }

    override fun setupViews() {
        super.setupViews()

        binding.composeView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Both presenter.state.value and visible.value are read inside composition, so a
                // change to either recomposes the dialog.
                FeedbackAcknowledgmentsDialog(
                    feedbackAcknowledgmentsUI = presenter.state.value,
                    onActionClicked = presenter::onActionTapped,
                    showLoyaltyBanner = visible.value,
                    onLoyaltyBannerClicked = presenter::onLoyaltyBannerTapped,
                )
            }
        }
    }

    override fun onScreenShown() {
        super.onScreenShown()
        showSystemDecorViews()
    }

    override fun onScreenHidden() {
        super.onScreenHidden()
        resetSystemDecorViews()
    }

    override fun onStop() {
        super.onStop()
        hideSystemDecorViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter must be bound here, in onAttach, because its lateinit ticket action is
        // read once the view appears.
        presenter = resolvePresenter() as FeedbackAcknowledgmentsPresenter
        presenter.bindArguments(readArguments())
    }

    private fun readArguments(): FeedbackAcknowledgmentsArguments? {
        // With no arguments bundle this returns null, and the presenter then falls back to the
        // disabled ticket action.
        val arguments = arguments ?: return null
        // API 33 and later use the typed getSerializable; older versions cast with as?, so a value
        // of the wrong type also gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(FEEDBACK_ACKNOWLEDGMENTS_ARGUMENTS, FeedbackAcknowledgmentsArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(FEEDBACK_ACKNOWLEDGMENTS_ARGUMENTS) as? FeedbackAcknowledgmentsArguments
        }
    }

    companion object {

        private const val FEEDBACK_ACKNOWLEDGMENTS_ARGUMENTS = "feedback_acknowledgments_arguments"

        fun create(ratingTicketAction: RatingTicketAction, isDropOff: Boolean): FeedbackAcknowledgmentsFragment {
            // The ticket action and drop-off flag are serialized together under one key, the same
            // key readArguments uses.
            val arguments = bundleOf(FEEDBACK_ACKNOWLEDGMENTS_ARGUMENTS to ratingTicketAction.toArguments(isDropOff))
            return FeedbackAcknowledgmentsFragment().apply { this.arguments = arguments }
        }
    }

    override fun setContentVisible(isVisible: Boolean) {
        // The relayout is queued only on a real change, so repeated calls with the same value do
        // nothing; the flag is set right after the work is registered.
        if (visible.value != isVisible) {
            updateComposeView()
        }
        this.visible.value = isVisible
    }

    private fun updateComposeView() {
        binding.composeView.onPreDraw {
            requestContentLayout()
            // slideUpLayout may be null, in which case only the content layout is requested.
            slideUpLayout()?.scrollToStop(999)
        }
    }

    override fun onBackPressed(): Boolean {
        // The presenter finishes the journey and always reports the back press as handled.
        return presenter.onBackPressed()
    }
}
