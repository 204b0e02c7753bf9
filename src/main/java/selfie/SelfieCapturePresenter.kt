/*
 * Runs the selfie capture library whenever the screen resumes and turns each result into a state
 * for the validation screen. Success, retry, any other result and stream errors each store a
 * TordaTroState in the action store under ValidationScreen, then navigate back. A scanner view
 * event is tracked on attach.
 */
package selfie

import analytics3.AnalyticsTrackerBase
import app.tordatro.TordaTroNavigator
import app.documentvalidation.DocumentValidationAnalyticsEvent as AnalyticsEvent
import app.documentvalidation.TordaTroState
import app.documentvalidation.ValidationScreen
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import presentation.base2.BasePresenter
import presentation.base.StatefulScreen
import documentmodel.DocumentImage
import app.documenttype.DocumentType
import documentmodel.DocumentSide as ImageType
import documentrecognition.DocumentRecognizer
import viewactions.ActionStore

/**
 * Handles the results of the selfie capture.
 */
class SelfieCapturePresenter(
    private val pendingViewActionStore: ActionStore,
    private val zenratroPhotoSelfieCaptureManager: ZenratroSelfieCaptureManager,
    private val navigator: TordaTroNavigator,
    private val zenratroConfigurationProvider: ZenratroConfigurationProvider,
    private val analyticsService: AnalyticsTrackerBase
) : BasePresenter<StatefulScreen>() {

    override fun onResume2() {
        super.onResume2()
        // The configuration is rebuilt on every resume; the manager starts the library at most
        // once and returns its result stream each time.
        loadConfiguration()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        analyticsService.trackEvent(AnalyticsEvent.DocumentScannerViewEvent(DocumentType.SELFIE, DocumentRecognizer.ZENRATRO))
    }

    private fun onError(throwable: Throwable) {
        handleFailure()
    }

    private fun onResult(result: SelfieCaptureResult) {
        // CaptureError falls into else and is treated as a failure, the same as a stream error.
        when (result) {
            is SelfieCaptureResult.Success -> handleSuccess(result)
            is SelfieCaptureResult.CaptureRetry -> handleRetry()
            else -> handleFailure()
        }
    }

    private fun loadConfiguration() {
        val configuration = zenratroConfigurationProvider.getConfiguration()
        zenratroPhotoSelfieCaptureManager
            .start(configuration)
            .subscribeBy(this::onError, onNext = ::onResult)
            .addTo(subscriptions)
    }

    private fun handleSuccess(result: SelfieCaptureResult.Success) {
        // Success sends both files, the full selfie first and the face second, with an empty id
        // list.
        publishViewAction(
            TordaTroState.SelectedFilesState(
                files = listOf(
                    DocumentImage(result.selfie, ImageType.FULL_SELFIE),
                    DocumentImage(result.face, ImageType.FACE)),
                ids = listOf()))
    }

    private fun handleFailure() {
        publishViewAction(TordaTroState.NoSelectionState)
    }

    /**
     * Public so the fragment's back press sends EmptyState, the same state a library retry
     * produces.
     */
    fun handleRetry() {
        publishViewAction(TordaTroState.EmptyState)
    }

    private fun publishViewAction(action: TordaTroState) {
        // The action is stored before navigating back, so it is already set when the previous
        // screen shows again.
        pendingViewActionStore.setAction(ValidationScreen::class, action)
        navigator.goBack()
    }
}
