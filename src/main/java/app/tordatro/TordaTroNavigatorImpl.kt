/*
 * Drives the document validation flow inside TordaTroActivity by swapping fragments in
 * R.id.container through FragmentTransactions. Each forward move first stores a view state keyed
 * by a view class in viewStateSaver, then replaces the fragment under a class-name tag. Backward
 * moves pop to one of those tags, so they only land on a screen that an earlier forward move
 * pushed. Results for earlier screens or for the caller go through resultStateSaver, and web
 * navigation is handed straight to the injected WebNavigator.
 */
package app.tordatro

import analytics3.AnalyticsEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.document.DocumentCaptureView
import app.document.DocumentCaptureViewState
import app.document.DocumentValidationFragment
import app.documents.DriveType
import app.documents.country.CountryDocumentsFragment
import app.documents.country.CountryDocumentsView
import app.documents.country.CountryDocumentsViewState
import onboarding3.DocumentOnBoardingFragment
import app.documents.onboarding.DocumentOnBoardingView
import onboarding3.DocumentOnBoardingViewState
import app.documents.suggestion.PickSuggestionState
import app.documents.suggestion.PickSuggestionView
import app.documents.suggestion.PickSuggestionViewState
import app.documents.supported.SupportedDocument
import app.documenttype.DocumentType
import app.documents.verification.DocumentStateFragment
import app.documents.verification.DocumentListView
import app.documents.verification.DocumentStateViewState
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.ui.FragmentTransactions
import app.ui.TextResource
import app.viewstate.ViewStateWriter
import app.webview2.StabilityMarker
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.solvovo.passenger.android.R
import selfie.SelfieCaptureFragment
import viewstate.StateWriter

class TordaTroNavigatorImpl(
    private val activity: TordaTroActivity,
    private val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter,
    private val resultStateSaver: StateWriter,
    private val webNavigator: WebNavigator,
) : TordaTroNavigator {

    /**
     * Pure delegation, so link handling stays in the injected web navigator.
     */
    override fun openLink(url: String) {
        webNavigator.openLink(url)
    }

    /**
     * The tag matches the created SelfieCaptureFragment class, like every replace in this class.
     */
    override fun showInitialScreen() {
        FragmentTransactions.replaceFragment(
            fragmentManager = fragmentManager,
            tag = SelfieCaptureFragment::class.java.name,
            createFragment = { createBannerFragment() },
            containerId = R.id.container
        )
    }

    override fun goToOnBoarding(
        profile: DriveType,
        documentType: DocumentType,
        countryCode: String?,
        supportedDocument: SupportedDocument?,
        shouldClearFragment: Boolean
    ) {
        val documentOnBoardingViewState = DocumentOnBoardingViewState(
            profile = profile,
            documentType = documentType,
            countryCode = countryCode,
            supportedDocument = supportedDocument
        )
        // The state is stored before the transaction, so it is already saved when the onboarding
        // fragment is created.
        viewStateSaver.saveState(DocumentOnBoardingView::class, documentOnBoardingViewState)
        // Both branches build the same DocumentOnBoardingFragment type; they differ only in
        // whether the top back stack entry is popped first.
        if (!shouldClearFragment) {
            FragmentTransactions.replaceFragment(
                fragmentManager = fragmentManager,
                tag = DocumentOnBoardingFragment::class.java.name,
                createFragment = { createStatusFragment() },
                containerId = R.id.container
            )
        } else {
            // FragmentManager.popBackStack is asynchronous and is enqueued before the replace
            // below, so onboarding takes the place of the current top entry.
            fragmentManager.popBackStack()
            FragmentTransactions.replaceFragment(
                fragmentManager = fragmentManager,
                tag = DocumentOnBoardingFragment::class.java.name,
                createFragment = { createResultFragment() },
                containerId = R.id.container
            )
        }
    }

    override fun showDocumentSummary(documentType: DocumentType) {
        // Saved as a result on the summary's view key, which passes the next document type back to
        // the state screen before it is revealed.
        resultStateSaver.saveState(
            DocumentListView::class,
            DocumentListView.AddNextDocument(documentType)
        )

        // Works only if showStatusScreen has pushed the DocumentStateFragment tag earlier.
        FragmentTransactions.popBackStackTo(
            fragmentManager = fragmentManager,
            tag = DocumentStateFragment::class.java.name
        )
    }

    override fun showCountryDocuments(
        countryCode: String,
        documentType: DocumentType,
        profile: DriveType,
        supportedDocuments: List<SupportedDocument>
    ) {
        // Note that the country field takes the country code as given.
        val countryDocumentsViewState = CountryDocumentsViewState(
            country = countryCode,
            documentType = documentType,
            profile = profile,
            supportedDocuments = supportedDocuments
        )
        viewStateSaver.saveState(CountryDocumentsView::class, countryDocumentsViewState)
        FragmentTransactions.replaceFragment(
            fragmentManager = fragmentManager,
            tag = CountryDocumentsFragment::class.java.name,
            createFragment = { createCountryFragment() },
            containerId = R.id.container
        )
    }

    override fun showStatusScreen(profile: DriveType, source: DocumentValidationSource) {
        val fetchedState = DocumentStateViewState(profile = profile, source = source)
        // Keyed by DocumentListView, the same key showDocumentSummary uses for its result, but
        // this goes through viewStateSaver rather than resultStateSaver.
        viewStateSaver.saveState(DocumentListView::class, fetchedState)
        FragmentTransactions.replaceFragment(
            fragmentManager = fragmentManager,
            tag = DocumentStateFragment::class.java.name,
            createFragment = { createSummaryFragment() },
            containerId = R.id.container
        )
    }

    override fun goBack() {
        // The first back stack entry is never popped. For example, with a count of 1 the activity
        // finishes instead of leaving an empty container.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    override fun popToInitialScreen() {
        // Pops to the onboarding tag that goToOnBoarding uses, not to the selfie screen that
        // showInitialScreen adds.
        FragmentTransactions.popBackStackTo(
            fragmentManager = fragmentManager,
            tag = DocumentOnBoardingFragment::class.java.name
        )
    }

    override fun closeFlow() {
        activity.finish()
    }

    override fun showIdSelection(documentType: DocumentType, supportedIds: List<String>?) {
        // Passes supportedIds through unchanged, null included.
        val viewState = DocumentCaptureViewState(documentType, supportedIds)
        viewStateSaver.saveState(DocumentCaptureView::class, viewState)
        FragmentTransactions.replaceFragment(
            fragmentManager = fragmentManager,
            tag = DocumentValidationFragment::class.java.name,
            createFragment = { createSupportedIdsFragment() },
            containerId = R.id.container
        )
    }

    override fun finishFlowWithSuccess() {
        // The result is saved before the activity finishes, so it is stored by the time the caller
        // regains control.
        resultStateSaver.saveState(
            TordaTroView::class,
            TordaTroView.TordaTroResult.SUCCESS
        )
        activityNavigator.finishWithSuccessfulResult()
    }

    override fun returnToSummary() {
        // Same target as showDocumentSummary, but without saving a result first.
        FragmentTransactions.popBackStackTo(
            fragmentManager = fragmentManager,
            tag = DocumentStateFragment::class.java.name
        )
    }

    override fun showDocumentScreen(documentType: DocumentType, profile: DriveType) {
        // The view state key is PickSuggestionView while the fragment tag below is the
        // PickSuggestionState class.
        viewStateSaver.saveState(
            PickSuggestionView::class,
            PickSuggestionViewState(
                documentType = documentType,
                profile = profile
            )
        )
        FragmentTransactions.replaceFragment(
            fragmentManager = fragmentManager,
            tag = PickSuggestionState::class.java.name,
            createFragment = { createValidationFragment() },
            containerId = R.id.container
        )
    }

    override fun openUrl(
        title: TextResource?,
        url: String,
        authenticated: Boolean,
        eventOnOpen: AnalyticsEvent?,
        eventOnClose: AnalyticsEvent?,
        webAlertConfig: StabilityMarker?
    ) {
        // Every argument is forwarded unchanged to the injected web navigator.
        webNavigator.openUrl(
            title = title,
            url = url,
            authenticated = authenticated,
            eventOnOpen = eventOnOpen,
            eventOnClose = eventOnClose,
            webAlertConfig = webAlertConfig,
        )
    }

    /**
     * Read from the activity on each access rather than cached.
     */
    val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    private fun createBannerFragment(): Fragment = SelfieCaptureFragment()

    private fun createSummaryFragment(): Fragment = DocumentStateFragment()

    private fun createValidationFragment(): Fragment = PickSuggestionState()

    private fun createSupportedIdsFragment(): Fragment = DocumentValidationFragment()

    private fun createCountryFragment(): Fragment = CountryDocumentsFragment()

    /**
     * Both this factory and createResultFragment return a new DocumentOnBoardingFragment.
     */
    private fun createStatusFragment(): Fragment = DocumentOnBoardingFragment()

    private fun createResultFragment(): Fragment = DocumentOnBoardingFragment()
}
