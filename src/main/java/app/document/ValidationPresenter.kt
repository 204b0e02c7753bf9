/*
 * The presenter for the capture screen. It reads the screen's view state, builds a capture
 * configuration from the document type and supported ids, starts capture through
 * DocumentCaptureManager, and maps each CaptureResult to a navigation outcome. Every outcome ends
 * the same way: a TordaTroState action is stored for ValidationScreen and the navigator goes back.
 * Success sends the captured images with their ids, cancellation sends an empty state, and every
 * failure sends a no-selection state.
 */
package app.document

import analytics3.AnalyticsTrackerBase
import androidx.compose.runtime.internal.StabilityInferred
import app.tordatro.TordaTroNavigator
import app.documentvalidation.DocumentValidationAnalyticsEvent as AnalyticsEvent
import app.documentvalidation.TordaTroState
import app.documentvalidation.ValidationScreen
import app.viewstate.PresenterHost
import app.viewstate.ViewStateReader
import io.reactivex.rxkotlin.subscribeBy
import com.google.gson.Gson
import documentmodel.DocumentImage
import documentmodel.DocumentSide
import documentrecognition.DocumentRecognizer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import logging.Logger
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.addTo
import viewactions.ActionStore

@StabilityInferred(parameters = 0)
internal class ValidationPresenter(
    private val pendingViewActionStore: ActionStore,
    private val navigator: TordaTroNavigator,
    private val viewStateLoader: ViewStateReader,
    private val zenratroDocumentCaptureManager: DocumentCaptureManager,
    private val zenratroDocumentConfigurationProvider: DocumentConfigProvider,
    private val analyticsService: AnalyticsTrackerBase,
) : BasePresenter<DocumentCaptureView>() {

    // region View State Holder

    private class PersistedViewStateDelegate(
        private val host: PresenterHost<DocumentCaptureView>,
        private val presenter: ValidationPresenter,
    ) : ReadWriteProperty<Any?, DocumentCaptureViewState> {
        private val screenClass = DocumentCaptureView::class
        /**
         * Filled on the first get or set. From then on, this is what the view saves through
         * peekValue.
         */
        private lateinit var value: DocumentCaptureViewState

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): DocumentCaptureViewState {
            loadValue(property)
            return value
        }

        /**
         * Handed to the view so it can read the current state when saving, without starting a
         * load.
         */
        private fun peekValue(): DocumentCaptureViewState {
            return value
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: DocumentCaptureViewState,
        ) {
            // Loading before the assignment registers the view's saver even when the first access
            // is a write.
            loadValue(property)
            this.value = value
        }

        private fun loadValue(property: KProperty<*>) {
            // Loads at most once per delegate.
            if (this::value.isInitialized) return
            // Example: for the property viewState, the key is
            // app.document.DocumentCaptureView.viewState.
            val stateKey = "${screenClass.java.name}.${property.name}"
            // State saved by the view wins; otherwise the loader must provide one
            value = host.view?.getState2(stateKey)
                ?.let { Gson().fromJson(it, DocumentCaptureViewState::class.java) }
                ?: presenter.viewStateLoader.consumeState<DocumentCaptureViewState>(screenClass)!!
            // Registers the saver so the view can persist the latest value under the same key it
            // is read from.
            host.view?.addState(stateKey, ::peekValue)
        }
    }

    /**
     * The presenter acts as both the host that supplies the view and the owner of the state
     * loader.
     */
    private val viewState by PersistedViewStateDelegate(this, this)

    // endregion

    private val captureState by lazy { viewState.documentType }
    /**
     * Like captureState, this reads the view state once on first use and then keeps that value.
     */
    private val supportedIds: List<String>? by lazy { viewState.supportedIds }

    /**
     * Capture is observed on every resume. startCapture launches the library only the first time,
     * and later resumes just subscribe to the same result stream again.
     */
    override fun onResume2() {
        super.onResume2()
        observeCaptureResults()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Reported once the view is attached, tagged with the document type being captured.
        analyticsService.trackEvent(
            AnalyticsEvent.DocumentScannerViewEvent(
                captureState,
                DocumentRecognizer.ZENRATRO,
            ),
        )
    }

    /**
     * Reached both from a back press and from a CaptureCancelled result.
     */
    fun cancelCapture() {
        sendAction(TordaTroState.EmptyState)
    }

    private fun sendAction(action: TordaTroState) {
        // The action is stored for ValidationScreen before navigating back.
        pendingViewActionStore.setAction(ValidationScreen::class, action)
        navigator.goBack()
    }

    private fun finishWithDocuments(
        documentFront: DocumentResult,
        documentBack: DocumentResult?,
        idList: List<String>,
    ) {
        // The front always comes first. The back is appended only when present, so the list holds
        // one or two images.
        val docImageList =
            mutableListOf(
                DocumentImage(documentFront.imageFile, DocumentSide.FRONT_SIDE),
            )
        if (documentBack != null) {
            docImageList.add(DocumentImage(documentBack.imageFile, DocumentSide.BACK_SIDE))
        }
        sendAction(TordaTroState.SelectedFilesState(docImageList.toList(), idList))
    }

    private fun observeCaptureResults() {
        // The configuration is rebuilt on each call from the lazily fixed document type and ids.
        val configuration = zenratroDocumentConfigurationProvider.createConfig(captureState, supportedIds)
        zenratroDocumentCaptureManager.startCapture(
            configuration,
        ).subscribeBy(
            onError = {
                finishWithFailure()
                Logger.of(this).error {
                    "DOCVER error -capture- $it"
                }
            },
            onNext = { result: CaptureResult ->
                when (result) {
                    is CaptureResult.CaptureSuccess ->
                        finishWithDocuments(result.documentFront, result.documentBack, result.idList)
                    // A cancel from the library ends the flow the same way a back press does.
                    CaptureResult.CaptureCancelled ->
                        cancelCapture()
                    // These three failures all collapse into the no-selection outcome, and so does
                    // a stream error.
                    CaptureResult.CaptureTimeout,
                    CaptureResult.NoCapturedImage,
                    CaptureResult.UnsupportedDocument,
                    ->
                        finishWithFailure()
                }
            },
        ).addTo(subscriptions)
    }

    /**
     * Sends NoSelectionState, which is distinct from the EmptyState sent on cancellation.
     */
    private fun finishWithFailure() {
        sendAction(TordaTroState.NoSelectionState)
    }
}
