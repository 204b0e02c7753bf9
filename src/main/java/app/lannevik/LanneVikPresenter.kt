/*
 * Runs a staged identity-capture flow on top of LanneVikCaptureManager, turning its status stream
 * into navigation, step tracking, analytics and an upload of the final result. setArguments must
 * come first: a restored state reloads the last saved partial result into the manager and resumes
 * it, while a fresh state saves the request params, shows the upload step, clears any old partial
 * result and then starts a new session. Once subscribed, each step success is tracked and saved as
 * a partial result, a cancel clears it and reopens the flow, and a finish builds an upload
 * request. The upload response picks success (document step) or error reporting plus reopening,
 * always after clearing the partial result. currentStatus, sessionId and state are shared by all
 * these paths.
 */
package app.lannevik

import analytics.AnalyticsService
import com.cydaza.rider.domain.lannevik.PartialLanneVikResult
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import app.rx.retain as disposedWhenNotInUse
import app.rx.addTo
import io.reactivex.rxkotlin.subscribeBy
import linkedflow.LinkedFlowResult
import linkedflow.LinkedFlowScreen
import logging.logger
import viewstate.StateReader as ScreenResultLoader
import presentation.base2.BasePresenter
import app.threading.SchedulersProvider as ThreadScheduler
import app.threading.applyCompletableScheduler as rxSingle
import app.selfie.result.StepOutcome as CaptureStatus
import app.selfie.result.VerificationStep as CaptureStep
import app.selfie.result.LanneVikDenialReason as DenialReason
import app.selfie.result.LanneVikCaptureResult as PartialVerificationResult
import app.selfie.result.VerificationStatus as ScoreStatus
import selfiecapture.LanneVikCaptureManager
import app.selfie.result.toCaptureBuilder as toBuilder
import app.selfie.result.toPartialResult as toDomain
import app.user.CurrentUserUseCase as GetCurrentUserUseCase
import app.util.isNotNull
import selfiedomain.ClearPartialResultUseCase as ClearPartialLanneVikResult
import selfiedomain.GetLastPartialResultUseCase as GetLastPartialLanneVikResult
import selfiedomain.SavePartialResultUseCase as SavePartialLanneVikResult
import lannevik.LanneVikResultRequest
import lannevik.LanneVikResponse as LanneVikUploadResponse
import selfiedomain.UploadResultUseCase as UploadLanneVikResult
import lannevik.VerificationStatus
import profileverification.ProfileVerification
import profileverification.ProfileVerificationEvent
import profileverification.SaveVerificationRequestParamsUseCase
import profileverification.TrackProfileVerificationEventUseCase
import profileverification.VerificationStepEvent

class LanneVikPresenter(
    private val navigator: LanneVikNavigator,
    private val lanneVikCaptureManager: LanneVikCaptureManager,
    private val uploadLanneVikResult: UploadLanneVikResult,
    private val savePartialLanneVikResult: SavePartialLanneVikResult,
    private val getLastPartialLanneVikResult: GetLastPartialLanneVikResult,
    private val clearPartialLanneVikResult: ClearPartialLanneVikResult,
    private val resultLoader: ScreenResultLoader,
    private val analyticsService: AnalyticsService,
    private val saveVerificationRequestParamsUseCase: SaveVerificationRequestParamsUseCase,
    private val trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
    private val threadScheduler: ThreadScheduler,
    getCurrentUser: GetCurrentUserUseCase,
) : BasePresenter<LanneVikView>() {
    /**
     * Last status taken from the manager's stream. The stream filter compares against it to drop
     * repeats, and cancelIfNeeded reads it to refuse closing while results load.
     */
    private var currentStatus: CaptureStatus? = null
    /**
     * Null until a step succeeds or a partial result is restored. trackStep copies it into every
     * step event, so events sent before that carry a null session.
     */
    private var sessionId: String? = null
    /**
     * Read once at construction. Its id starts or restores the capture session, and its id, email,
     * name and surname fill the upload request.
     */
    private val currentUser: DomainUser = getCurrentUser.getCurrentUser()
    /**
     * Replaced as a whole by setArguments. getArguments and saveVerificationRequest read their
     * arguments from it.
     */
    private var state = LanneVikState()

    override fun onResume() {
        super.onResume()
        logger().debug { resumeLabel() }
        // Runs before subscribing, so a completed linked flow finishes the screen with Fallback
        // before any capture status is handled.
        checkVerificationStatus()
        subscribeToStatus()
    }

    fun checkVerificationStatus() {
        // The safe cast gives null for a missing result or any result other than Completed, so
        // only a Completed result ends the screen.
        if ((resultLoader.consumeState<LinkedFlowResult>(LinkedFlowScreen::class) as? LinkedFlowResult.Completed).isNotNull()) {
            navigator.finishWithResult(LanneVikRoute.Fallback)
        }
    }

    /**
     * A Finish without a throwable means the provider answered and denied. One with a throwable is
     * reported as a provider error.
     */
    fun errorReason(status: CaptureStatus.Finish) = when {
        status.throwable == null -> VerificationFailureReason.EXTERNAL_PROVIDER_DENIED
        else -> VerificationFailureReason.EXTERNAL_PROVIDER_ERROR
    }

    /**
     * A denial reason takes precedence and gives the fixed text. Without one, the throwable's
     * message is used, or an empty string when there is no throwable either.
     */
    fun denialMessage(status: CaptureStatus.Finish): String =
        if (status.data.denialReason != null) "Verification Denied" else status.throwable?.message.orEmpty()

    /**
     * Only OK counts as verified. FAIL, WARN, UNKNOWN and MANUAL all become NOT_VERIFIED, so a
     * MANUAL score is uploaded as not verified.
     */
    fun toVerificationStatus(status: ScoreStatus) = when (status) {
        ScoreStatus.OK -> VerificationStatus.VERIFIED
        ScoreStatus.FAIL,
        ScoreStatus.WARN,
        ScoreStatus.UNKNOWN,
        ScoreStatus.MANUAL -> VerificationStatus.NOT_VERIFIED
    }

    fun toStepType(step: CaptureStep) = when (step) {
        CaptureStep.SETUP_SESSION -> VerificationStepEvent.Step.SETUP_SESSION
        CaptureStep.ID_SCAN_FRONT -> VerificationStepEvent.Step.ID_SCAN_FRONT
        CaptureStep.ID_SCAN_BACK -> VerificationStepEvent.Step.ID_SCAN_BACK
        CaptureStep.PROCESS_ID -> VerificationStepEvent.Step.PROCESS_ID
        CaptureStep.FACE_SCAN -> VerificationStepEvent.Step.FACE_SCAN
        CaptureStep.FACE_MATCH -> VerificationStepEvent.Step.FACE_MATCH
        CaptureStep.GET_USER_SCORE -> VerificationStepEvent.Step.GET_USER_SCORE
        CaptureStep.FINISH -> VerificationStepEvent.Step.FINISH
    }

    /**
     * The arguments are positional, so their order must match LanneVikResultRequest's constructor.
     * getArguments()!! throws if setArguments has not supplied arguments.
     */
    fun buildUploadRequest(status: CaptureStatus.Finish) = LanneVikResultRequest(
        currentUser.id,
        status.data.sessionId,
        currentUser.email,
        currentUser.name,
        currentUser.surname,
        toVerificationStatus(status.data.resultStatus).statusName,
        getArguments()!!.checkId,
        status.data.resultScore,
        errorReason(status).reason,
        denialMessage(status),
        status.data.extendedUserScore,
        status.data.ocrData,
    )

    /**
     * The callback runs once whether the clear succeeds or fails. A failed clear is only logged
     * and never blocks the navigation that follows.
     */
    fun runWhenCleaned(onCleaned: () -> Unit) {
        clearPartialLanneVikResult()
            .subscribeBy(
                onError = { error ->
                    logger().error(error) { clearErrorLabel() }
                    onCleaned()
                },
                onComplete = {
                    logger().debug { clearSuccessLabel() }
                    onCleaned()
                }
            ).addTo(subscriptions)
    }

    /**
     * The event's sessionId is replaced with the presenter's current one. Tracking is
     * fire-and-forget: an error is logged and never reaches the flow.
     */
    fun trackStep(step: VerificationStepEvent) {
        trackProfileVerificationEventUseCase.execute(
            ProfileVerificationEvent(ProfileVerification.Type.SELFIE, step.copy(sessionId = sessionId))
        )
            .rxSingle(threadScheduler)
            .subscribeBy(onError = { logger().error(it) { "INCODE trackStep() -> ERROR" } })
            .disposedWhenNotInUse()
    }

    fun reportError(
        errorReason: VerificationFailureReason,
        errorMessage: String,
        step: CaptureStep?,
        denialReason: DenialReason?,
        resultScore: String?
    ) {
        // A step event is sent only when a step is known. The analytics Failed event below is sent
        // in every case.
        step?.let {
            trackStep(
                VerificationStepEvent(
                    step = toStepType(it),
                    state = VerificationStepEvent.State.ERROR,
                    errorCode = errorReason.reason,
                    resultScore = resultScore,
                )
            )
        }
        analyticsService.trackEvent(
            LanneVikEvent.Failed(
                errorReason = errorReason.reason,
                message = errorMessage,
                step = step,
                denialReason = denialReason,
            )
        )
    }

    /**
     * Records the success screen both as a step event and as an analytics event. Navigation is
     * left to the caller.
     */
    fun showSuccess() {
        trackStep(
            VerificationStepEvent(
                step = VerificationStepEvent.Step.SUCCESS_SCREEN,
                state = VerificationStepEvent.State.DISPLAY,
            )
        )
        analyticsService.trackEvent(LanneVikEvent.NidValidationSuccess)
    }

    private fun trackOnboardingDisplay() = trackStep(
        VerificationStepEvent(
            step = VerificationStepEvent.Step.ONBOARDING,
            state = VerificationStepEvent.State.DISPLAY,
        )
    )

    fun getArguments(): LanneVikArguments? = state.arguments

    /**
     * While the status is LoadingResults, a close request is ignored entirely, with no analytics
     * event and no back navigation.
     */
    fun cancelIfNeeded() {
        if (currentStatus != CaptureStatus.LoadingResults) {
            analyticsService.trackEvent(LanneVikEvent.Close)
            navigator.goBack()
        }
    }

    /**
     * Records which step was cancelled, then reopens the flow. With no arguments, only the
     * analytics event is sent.
     */
    private fun navigateToStep(step: CaptureStep) {
        analyticsService.trackEvent(LanneVikEvent.Cancel(step))
        getArguments()?.let(navigator::showLanneVik)
    }

    /**
     * The cancel is tracked first. Navigation waits until the partial result has been cleared, so
     * a reopened flow cannot restore the cancelled attempt.
     */
    fun handleCancel(step: CaptureStep) {
        trackStep(VerificationStepEvent(step = toStepType(step), state = VerificationStepEvent.State.CANCEL))
        runWhenCleaned { navigateToStep(step) }
    }

    fun saveVerificationRequest() {
        // Missing arguments are sent as empty strings (the arguments carry no source). Onboarding display is tracked only after
        // the params are saved. A save error is swallowed, so it is then never tracked.
        saveVerificationRequestParamsUseCase.execute(
            VerificationRequestParams(state.arguments?.checkId.orEmpty(), "")
        )
            .subscribeBy(
                onError = {},
                onComplete = ::trackOnboardingDisplay,
            )
            .disposedWhenNotInUse()
    }

    /**
     * A restored state resumes from storage without saving params or starting a session. A fresh
     * state starts the new session only after the old partial result is cleared, so a restart
     * never sees stale data.
     */
    fun setArguments(state: LanneVikState) {
        logger().debug { stateLabel(state) }
        this.state = state
        if (state.restored) loadLastPartialResult(::applyResultBuilder)
        else {
            saveVerificationRequest()
            getArguments()?.let(navigator::showUploadStep)
            runWhenCleaned(::restartSession)
        }
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        logger().debug { createLabel() }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger().debug { destroyLabel() }
    }

    /**
     * If the manager emits LoadingResults twice in a row, the second emission is dropped by the
     * filter. A stream error is turned into a Finish with empty data and the error, so it goes
     * through the upload path as EXTERNAL_PROVIDER_ERROR.
     */
    fun subscribeToStatus() {
        lanneVikCaptureManager.statusUpdates()
            // Skip emissions of the status that is already being handled
            .filter { it != currentStatus }
            .subscribeBy(
                onError = { error ->
                    logger().error(error) { statusErrorLabel(error.toString()) }
                    uploadResult(CaptureStatus.Finish(PartialVerificationResult.EMPTY, error))
                },
                onNext = { status ->
                    logger().debug { subscribeStatusLabel(status) }
                    currentStatus = status
                    when (status) {
                        // LoadingResults, Cancel, StepSuccess and Finish each get their own
                        // handler. currentStatus is set before this dispatch, so handlers and
                        // cancelIfNeeded see the new status.
                        CaptureStatus.LoadingResults -> navigator.showReviewStep()
                        is CaptureStatus.Cancel -> handleCancel(status.step)
                        is CaptureStatus.StepSuccess -> handleSuccess(status)
                        is CaptureStatus.Finish -> uploadResult(status)
                    }
                }
            ).addTo(subscriptions)
    }

    /**
     * sessionId is updated before tracking, so this step's event already carries the session
     * reported with it.
     */
    fun handleSuccess(status: CaptureStatus.StepSuccess) {
        sessionId = status.partialResult.sessionId
        trackStep(
            VerificationStepEvent(
                step = toStepType(status.step),
                state = VerificationStepEvent.State.SUCCESS,
                resultScore = status.partialResult.resultScore
            )
        )
        savePartialResult(status.partialResult)
    }

    /**
     * The partial result is cleared before the response is acted on, for both the verified and the
     * not-verified outcome.
     */
    fun onUploadResult(status: CaptureStatus.Finish, result: LanneVikUploadResponse) {
        runWhenCleaned { handleStatusResult(result, status) }
    }

    private fun handleStatusResult(result: LanneVikUploadResponse, status: CaptureStatus.Finish) {
        // Compares the response's status string with VERIFIED's statusName. Any other string,
        // including NOT_VERIFIED, is reported as an error.
        if (result.status != VerificationStatus.VERIFIED.statusName) {
            // The first entry of stepsDone is reported as the step, or null when no step was done,
            // which skips the step event.
            reportError(
                errorReason = errorReason(status),
                errorMessage = denialMessage(status),
                step = status.data.stepsDone.firstOrNull(),
                denialReason = status.data.denialReason,
                resultScore = status.data.resultScore,
            )
            navigateToResult()
        } else {
            showSuccess()
            finish()
        }
    }

    fun navigateToResult() = getArguments()?.let(navigator::showLanneVik)

    /**
     * The review step is shown before the upload starts. An upload error clears the partial
     * result, reports UPLOAD_RESULT_FAILED with the error message, then reopens the flow. Each
     * response value goes on to onUploadResult.
     */
    fun uploadResult(status: CaptureStatus.Finish) {
        trackStep(VerificationStepEvent(VerificationStepEvent.Step.UPLOAD_SCREEN, state = VerificationStepEvent.State.DISPLAY))
        navigator.showReviewStep()
        uploadLanneVikResult.execute(buildUploadRequest(status))
            .subscribeBy(
                onError = {
                    logger().error(it) { uploadErrorLabel() }
                    runWhenCleaned {
                        reportError(
                            errorReason = VerificationFailureReason.UPLOAD_RESULT_FAILED,
                            errorMessage = it.message.orEmpty(),
                            step = status.data.stepsDone.firstOrNull(),
                            denialReason = status.data.denialReason,
                            resultScore = status.data.resultScore,
                        )
                        navigateToResult()
                    }
                },
                onNext = {
                    logger().debug { uploadSuccessLabel() }
                    onUploadResult(status, it)
                }
            ).addTo(subscriptions)
    }

    fun finish() = navigator.showDocumentStep()

    /**
     * Saves each step's partial result so a restored state can resume from it. A failed save is
     * only logged, so a later restore may miss that step.
     */
    fun savePartialResult(partialResult: PartialVerificationResult) {
        savePartialLanneVikResult.execute(partialResult.toDomain())
            .subscribeBy(
                onError = { logger().error(it) { saveErrorLabel() } },
                onNext = { logger().debug { saveSuccessLabel(it) } },
            ).addTo(subscriptions)
    }

    /**
     * If loading fails, the callback still runs with an empty builder. Restoring then proceeds
     * from blank data instead of stopping.
     */
    fun loadLastPartialResult(onResult: (builder: PartialVerificationResult.Builder) -> Unit) {
        getLastPartialLanneVikResult()
            .subscribeBy(
                onError = {
                    logger().error(it) { lastResultErrorLabel() }
                    onResult(PartialVerificationResult.Builder())
                },
                onNext = {
                    logger().debug { lastResultSuccessLabel(it) }
                    onResult(it.toBuilder())
                }
            ).addTo(subscriptions)
    }

    /**
     * The builder is built once only to read sessionId and the first done step for analytics. The
     * builder itself is then handed to restore, and resume is called only after restore.
     */
    private fun applyResultBuilder(resultBuilder: PartialVerificationResult.Builder) {
        resultBuilder.build().let {
            sessionId = it.sessionId
            analyticsService.trackEvent(LanneVikEvent.Resume(it.stepsDone.firstOrNull()))
        }
        lanneVikCaptureManager.restore(currentUser.id, resultBuilder)
        lanneVikCaptureManager.resume()
    }

    /**
     * Starts a fresh capture session for the current user's id.
     */
    private fun restartSession() {
        lanneVikCaptureManager.start(currentUser.id)
    }

    /**
     * Log message builders for the lifecycle and async callbacks, all sharing one prefix.
     */
    companion object {
        private fun statusErrorLabel(error: String) =
            "INCODE subscribeToLanneVikStatus() onError() $error"

        private fun subscribeStatusLabel(status: CaptureStatus) =
            "INCODE subscribeToLanneVikStatus() $status"

        private fun resumeLabel() = "INCODE LanneVikPresenter onResume()"

        private fun uploadErrorLabel() = "INCODE uploadLanneVikResult() -> ERROR"

        private fun uploadSuccessLabel() = "INCODE uploadLanneVikResult() -> SUCCESS"

        private fun clearErrorLabel() = "INCODE Error cleaning PartialLanneVikResult"

        private fun clearSuccessLabel() = "INCODE Success cleaning PartialLanneVikResult"

        private fun saveErrorLabel() = "INCODE Error saving PartialLanneVikResult"

        private fun saveSuccessLabel(partialResult: PartialLanneVikResult?) =
            "INCODE Success saving PartialLanneVikResult $partialResult"

        private fun lastResultErrorLabel() =
            "INCODE Error getting last PartialLanneVikResult"

        private fun lastResultSuccessLabel(partialResult: PartialLanneVikResult) =
            "INCODE Success getting last PartialLanneVikResult $partialResult"

        private fun stateLabel(arguments: LanneVikState?) =
            "INCODE LanneVikPresenter setArguments() -> $arguments"

        private fun destroyLabel() = "INCODE LanneVikPresenter onDestroy()"

        private fun createLabel() = "INCODE LanneVikPresenter onCreate()"
    }
}
