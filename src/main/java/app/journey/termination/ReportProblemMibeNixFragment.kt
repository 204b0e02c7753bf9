/*
 * Shows the problem-report screen after an asset-sharing journey and renders a user prompt whose
 * configuration the presenter pushes through showConfiguration. Both the toolbar cross and the
 * back button call retryTerminate and consume the event. The map shows the journey end and start
 * markers, and these are cleared when the screen is hidden.
 */
package app.journey.termination

import android.content.Context
import app.base.BaseFragment
import app.binding.FragmentReportProblemMibeNixBinding
import app.journey.termination.TerminateJourneyPresenter as RatingFeedbackASPresenter
import app.lifecycle2.InjectPresenter
import app.map.JourneyMarkerType
import viewbinding.ViewBindingProperty
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.solvovo.passenger.android.R
import userprompt.UserPromptViewConfiguration

internal class ReportProblemMibeNixFragment :
    BaseFragment(), TerminateJourneyView {

    @InjectPresenter
    override lateinit var presenter: RatingFeedbackASPresenter

    private val binding by ViewBindingProperty(this, FragmentReportProblemMibeNixBinding::bind)

    private val toolbarConfiguration =
        ToolbarConfiguration(ToolbarConfiguration.LeftIcon.FLOATING_CROSS, false)

    private val journeyMarkers = listOf(
        JourneyMarkerType.JOURNEY_END,
        JourneyMarkerType.JOURNEY_START
    )

    /**
     * Must stay below journeyMarkers: property initializers run in declaration order, and
     * createJourneyActions returns journeyMarkers, which would still be null if it were declared
     * later.
     */
    private val journeyActions = createJourneyActions()

    // Computed once on first access
    private val cachedBottomOffset by lazy { calculateBottomOffset() }

    override fun getLayoutRes() = R.layout.fragment_report_problem_asset_sharing

    override fun getToolbarConfig() = toolbarConfiguration

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is assigned here so it is set before any view callback uses it; the cast
        // fails if resolvePresenter returns a presenter of another type.
        presenter = resolvePresenter() as RatingFeedbackASPresenter
    }

    override fun onToolbarIconPressed(): Boolean {
        presenter.retryTerminate()
        return true
    }

    override fun onBackPressed(): Boolean {
        presenter.retryTerminate()
        return true
    }

    override fun bottomOffset(): Int = cachedBottomOffset

    override fun provideJourneyActions(): List<JourneyMarkerType> = journeyActions

    override fun showConfiguration(configuration: UserPromptViewConfiguration) {
        binding.promptView.configuration = configuration
    }

    override fun onScreenHidden() {
        super.onScreenHidden()
        // Clearing the markers when the screen is hidden keeps the journey start and end markers
        // from staying on the shared map.
        clearMapMarkers()
    }

    override fun createJourneyActions(): List<JourneyMarkerType> {
        return journeyMarkers
    }
}
