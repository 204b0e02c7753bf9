/*
 * Drives the screen shown after a document capture. It reads a pending action to decide whether to
 * upload selected files, show the scanning error or go back to the initial screen. An upload first
 * shows the uploading configuration. On success it loads the documents state and offers the next
 * uploadable document; on failure it loads the state and shows an error screen with retry and
 * support buttons. Screen settings come from a view state restored once and copied by lazy
 * properties, while validationResult and detectedIds are kept between calls for the support link
 * and for retries.
 */
package app.documentvalidation

import analytics3.AnalyticsTrackerBase
import app.documents.Document
import app.documents.DocumentsState
import app.documents.DriveType
import app.tordatro.TordaTroNavigator
import app.viewstate.ViewStateReader
import com.google.gson.Gson
import app.documentvalidation.DocumentValidationAnalyticsEvent as AnalyticsEvent
import io.reactivex.rxkotlin.addTo
import validation.DocumentCapture
import app.documenttype.DocumentType
import validation.DocumentValidatorFlow
import documentvalidation.GetCurrentDocumentStateUseCase as GetCurrentDocumentsStateUseCase
import documentrecognition.DocumentRecognizer
import app.documents.supported.SupportedDocument
import logging.Logger
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.subscribeBy as subscribeWithOptions
import viewactions.ActionStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
* Presenter of the post-validation capture screen: uploads the captured document
* and guides the user to the next document.
* */
class PostValidationCapturePresenter(
        private val viewStateLoader: ViewStateReader,
        private val getCurrentDocumentsStateUseCase: GetCurrentDocumentsStateUseCase,
        private val navigator: TordaTroNavigator,
        private val pendingViewActionStore: ActionStore,
        private val uploadDocument: DocumentValidatorFlow,
        private val analyticsService: AnalyticsTrackerBase
) : BasePresenter<ValidationScreen>() {
    /**
     * Restored from the state saved by the view, or else from the view state loader.
     * The restored value is registered with the view so it can be saved again.
     */
    val viewState: PostValidationCaptureViewState by object : ReadWriteProperty<Any?, PostValidationCaptureViewState> {
        // Set on first access by restore; lateinit lets restore check isInitialized to tell
        // whether it has already run.
        private lateinit var value: PostValidationCaptureViewState

        private fun restore(property: KProperty<*>) {
            if (!this::value.isInitialized) {
                // For the viewState property this gives ValidationScreen's full class name
                // followed by ".viewState".
                val key = ValidationScreen::class.java.name + "." + property.name
                // Prefers the JSON the view saved under the key, parsed with Gson; otherwise takes
                // the state from the loader, where the !! throws NullPointerException when the
                // loader has none. With a null view only the loader is used.
                value = view?.getState2(key)
                        ?.let { Gson().fromJson(it, PostValidationCaptureViewState::class.java) }
                        ?: viewStateLoader.consumeState<PostValidationCaptureViewState>(ValidationScreen::class)!!
                // The lambda reads value when it is called, so it yields the latest value set
                // through setValue, not the one first restored. With a null view nothing is
                // registered, and since value is then initialized, registration is not tried
                // again.
                view?.addState(key) { value }
            }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): PostValidationCaptureViewState {
            restore(property)
            return value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: PostValidationCaptureViewState) {
            // Restoring first keeps the registration with the view even when the first access is a
            // write; the restored value is then replaced.
            restore(property)
            this.value = value
        }
    }
    /**
     * These lazy fields copy from viewState on first read, so a viewState assigned later does not
     * change them.
     */
    private val currentDocumentType: DocumentType by lazy { viewState.documentType }
    private val captureConfig: DriveType by lazy { viewState.profile }
    val detectionResult: SupportedDocument? by lazy { viewState.supportedDocument }
    val documentCountry: String? by lazy { viewState.countryCode }
    /**
     * Set by validateDocuments from the loaded documents state; null when no document is left or
     * the load failed.
     */
    private var nextDocumentType: DocumentType? = null
    /**
     * Latest loaded documents state; openSupport reads its supportUrl, so it stays null until a
     * load succeeds.
     */
    private var validationResult: DocumentsState? = null
    /**
     * Ids sent with the last submission, reused by retryUpload.
     */
    private var detectedIds: List<String>? = null
    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a pending action stored for this screen is handled whenever the
        // screen comes back.
        startDocumentFlow()
    }
    /**
     * Loads the current documents state after a successful upload and shows
     * the verifying screen with the next document to capture, if any.
     *
     * @see navigateToNextDocument
     * */
    fun validateDocuments() {
        // Tracked before the state load, so the success event is sent even when the load fails.
        analyticsService.trackEvent(AnalyticsEvent.UploadSuccessEvent(currentDocumentType, captureConfig))
        // A failed load shows the verifying configuration with no next document. With no next
        // document, the CTA exits the flow.
        getCurrentDocumentsStateUseCase
                .execute(captureConfig)
                .subscribeWithOptions(
                        onError = {
                            nextDocumentType = null
                            view?.setScreenConfiguration(ValidationScreenConfig.VerifyingConfig(
                                    documentType = currentDocumentType,
                                    nextDocumentType = null
                            ), onMainButtonClicked = { exitFlow() }, onSecondaryButtonClick = { exitFlow() })
                        },
                        onNext = { documentsState: DocumentsState ->
                            validationResult = documentsState
                            nextDocumentType = selectNextDocumentType(currentDocumentType, documentsState.documents)
                            view?.setScreenConfiguration(ValidationScreenConfig.VerifyingConfig(
                                    documentType = currentDocumentType,
                                    nextDocumentType = nextDocumentType
                            ), onMainButtonClicked = {
                                nextDocumentType?.let { navigateToNextDocument(it) } ?: exitFlow()
                            }, onSecondaryButtonClick = { exitFlow() })
                        }
                )
                .addTo(subscriptions)
    }
    /**
     * Used when no files were selected: shows the uploading error configuration, whose main button
     * returns to capture for the current document type.
     */
    fun startScanning() {
        analyticsService.trackEvent(
                AnalyticsEvent.UploadErrorViewEvent(currentDocumentType, ValidationPhase.SCANNING, captureConfig)
        )
        view?.setScreenConfiguration(ValidationScreenConfig.UploadingErrorConfig(currentDocumentType),
                onMainButtonClicked = { navigateToDocumentCapture() }
        )
    }
    fun startDocumentFlow() {
        // The pending action is cast to TordaTroState; null, meaning no pending action, or any
        // other state reaches the else branch and does nothing. Selected files become a capture of
        // the current type sent with the action's ids.
        when (val pendingViewActionState =
                pendingViewActionStore.removeAction(ValidationScreen::class) as TordaTroState?) {
            is TordaTroState.SelectedFilesState -> submitDocument(
                    DocumentCapture(
                            documentType = currentDocumentType,
                            documentRecognizer = DocumentRecognizer.ZENRATRO,
                            images = pendingViewActionState.files
                    ),
                    pendingViewActionState.ids
            )
            is TordaTroState.NoSelectionState -> this.startScanning()
            is TordaTroState.EmptyState -> this.navigator.popToInitialScreen()
            else -> Unit
        }
    }
    /**
     * Stores detectedIds before uploading so a retry sends the same ids. Completion leads to
     * validateDocuments; an error is logged and passed to upload, which shows the error screen
     * after loading the documents state.
     */
    fun submitDocument(document: DocumentCapture, detectedIds: List<String>) {
        analyticsService.trackEvent(AnalyticsEvent.UploadViewEvent(currentDocumentType, captureConfig))
        analyticsService.trackEvent(AnalyticsEvent.UploadStartEvent(currentDocumentType, captureConfig))
        this.detectedIds = detectedIds
        view?.setScreenConfiguration(ValidationScreenConfig.UploadingConfig(currentDocumentType))
        uploadDocument
                .upload(captureConfig.rawValue, document, documentCountry, detectedIds)
                .subscribeBy(
                        onError = { error ->
                            Logger.forObject(this@PostValidationCapturePresenter).d {
                                "DOCVER error -upload- $error"
                            }
                            upload(document)
                        },
                        onComplete = {
                            validateDocuments()
                        }
                )
                .addTo(subscriptions)
    }
    /**
     * Returns whether a document in this state can still be uploaded.
     */
    fun Document.DocumentState.isUploadable(): Boolean =
            this != Document.DocumentState.VALIDATED &&
                    this != Document.DocumentState.ABOUT_TO_EXPIRE &&
                    this != Document.DocumentState.VALIDATING
    /**
     * Navigates to the summary of the next document
     */
    fun navigateToNextDocument(nextDocumentType: DocumentType) {
        analyticsService.trackEvent(AnalyticsEvent.UploadNextDocumentTapEvent(currentDocumentType, nextDocumentType, captureConfig))
        navigator.showDocumentSummary(nextDocumentType)
    }
    /**
     * Returns to the summary like exitFlow but tracks the back-tap event, which carries no capture
     * config.
     */
    fun abandonFlow() {
        analyticsService.trackEvent(AnalyticsEvent.UploadBackTapEvent(currentDocumentType))
        navigator.returnToSummary()
    }
    fun openSupport() {
        analyticsService.trackEvent(AnalyticsEvent.UploadErrorSupportContactEvent(
                currentDocumentType, captureConfig
        ))
        // Does nothing when no documents state has loaded or it has no support URL.
        validationResult?.supportUrl?.let {
            this.navigator.openUrl(url = it)
        }
    }
    fun exitFlow() {
        analyticsService.trackEvent(AnalyticsEvent.UploadListTapEvent(currentDocumentType, captureConfig))
        navigator.returnToSummary()
    }
    /**
     * Goes straight back to capture without an analytics event.
     */
    fun retryCapture() {
        this.navigateToDocumentCapture()
    }
    /**
     * Resends the document with the ids of the last submission; when none were stored, falls back
     * to the ids of the detected supported document, then to an empty list.
     */
    fun retryUpload(document: DocumentCapture) {
        analyticsService.trackEvent(
                AnalyticsEvent.UploadErrorRetryTapEvent(currentDocumentType, captureConfig)
        )
        (detectedIds ?: detectionResult?.ids ?: emptyList()).let { invalidatedIds ->
            submitDocument(document, invalidatedIds)
        }
    }
    /**
     * Shows the upload error for the document's own type, with retry as the main button and
     * support as the secondary one.
     */
    fun showDocument(document: DocumentCapture) {
        view?.setScreenConfiguration(
                config = ValidationScreenConfig.UploadingErrorConfig(document.documentType),
                onMainButtonClicked = { retryUpload(document) },
                onSecondaryButtonClick = { openSupport() }
        )
    }
    /**
     * Returns the type of the first document, other than the one just completed,
     * that can still be uploaded; null when there is none.
     *
     * @param selectedType the document type that was just completed
     * @return the document type that should be asked next
     */
    fun selectNextDocumentType(
            selectedType: DocumentType,
            documents: List<Document>
    ): DocumentType? {
        // For example, with ID just completed and documents [ID, SELFIE in VALIDATING,
        // DRIVER_LICENCE in another state], ID is skipped by type, SELFIE by state, and
        // DRIVER_LICENCE is returned; list order decides among several candidates.
        return documents
                .firstOrNull { it.type != selectedType && it.state.isUploadable() }
                ?.type
    }
    fun navigateToDocumentCapture() {
        // ID and driver licence return to id selection, offering the ids of the detected supported
        // document, or null when none was detected; a selfie restarts from the initial screen.
        when (currentDocumentType) {
            DocumentType.ID,
            DocumentType.DRIVER_LICENCE -> navigator.showIdSelection(
                    documentType = currentDocumentType,
                    supportedIds = detectionResult?.ids
            )
            DocumentType.SELFIE -> navigator.showInitialScreen()
        }
    }
    /**
     * Shows the upload error for the document once the documents state has been refreshed.
     */
    fun upload(document: DocumentCapture) {
        analyticsService.trackEvent(
                AnalyticsEvent.UploadErrorViewEvent(currentDocumentType, ValidationPhase.UPLOADING, captureConfig)
        )
        // The error screen is shown whether or not the load succeeds; only a success refreshes
        // validationResult, so the support button may use an older state or do nothing.
        getCurrentDocumentsStateUseCase
                .execute(captureConfig)
                .subscribeWithOptions(
                        onError = { showDocument(document) },
                        onNext = { documentsState ->
                            validationResult = documentsState
                            showDocument(document)
                        }
                )
                .addTo(subscriptions)
    }
}
