/*
 * Drives the document verification list for one drive profile. On resume it reports a view event,
 * resets the header, subscribes to the profile's document stream and re-fetches on every
 * DocumentStateChanged notification. Each emitted list is stored in documents and then sets the
 * title, subtitle, alerts and rows. Clicks either navigate straight away or read the current state
 * once. Three disposable groups keep the streams apart and are all cleared on pause. The profile
 * and source come from a lazy delegate that restores saved JSON, then state from the loader, then
 * a default.
 */
package app.documents.verification

import analytics3.AnalyticsTrackerBase
import app.documents.Document
import app.documents.DocumentsState
import app.documents.DriveType
import app.tordatro.DocumentValidationSource
import app.tordatro.TordaTroNavigator
import app.viewstate.ViewStateReader
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.google.gson.Gson
import com.solvovo.passenger.android.R
import f70.DocumentStateChanged
import notificationsubscriber.NotificationSubscriber
import logging.Logger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import presentation.base2.BasePresenter
import resources.ResourceProvider
import app.documenttype.DocumentType
import documentvalidation.GetCurrentDocumentStateUseCase
import documentvalidation.SubscribeToDocumentStateUseCase
import viewstate.StateReader

class DocumentsListPresenter(
    private val subscribeToDocumentStateUseCase: SubscribeToDocumentStateUseCase,
    private val getCurrentDocumentStateUseCase: GetCurrentDocumentStateUseCase,
    private val resourcesProvider: ResourceProvider,
    private val viewStateLoader: ViewStateReader,
    private val documentValidationNavigator: TordaTroNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val resultStateLoader: StateReader,
    private val notificationSubscriber: NotificationSubscriber,
) : BasePresenter<DocumentListView>() {

    /**
     * Last list received; stays null until the first fetch or AddNextDocument load, and
     * onContinueClicked and proceedIfComplete both read it.
     */
    private var documents: List<Document>? = null
    /**
     * Each group is cleared on its own: fetchDocuments clears only the list stream and
     * observeDocumentStateChanges only the notification stream, so restarting one leaves the
     * others running.
     */
    private val documentsDisposables = CompositeDisposable()
    private val actionDisposables = CompositeDisposable()
    private val stateChangeDisposables = CompositeDisposable()

    // Selected profile and source, saved in the view so they survive an orientation change
    // or returning to this screen.
    val viewState by ViewStateDelegate(
        DocumentStateViewState::class.java,
        default = DocumentStateViewState(DriveType.All, DocumentValidationSource.EMPTY),
    )

    /**
     * Clearing, rather than disposing, keeps the groups usable, so refreshScreen on the next
     * resume can subscribe again.
     */
    override fun onPause() {
        super.onPause()
        documentsDisposables.clear()
        actionDisposables.clear()
        stateChangeDisposables.clear()
    }

    fun onContinueClicked() {
        // With nothing loaded yet the event carries an empty list instead of failing.
        val documentTypes = documents?.map { it.type.rawValue } ?: listOf()
        analyticsService.trackEvent(
            DocumentAnalyticsEvent.DocumentsContinueTapEvent(
                documentTypes,
                viewState.source.analyticsName,
                viewState.profile,
            )
        )
        documentValidationNavigator.finishFlowWithSuccess()
    }

    /**
     * The header and fetch are restarted before any pending AddNextDocument request is handled, so
     * the list is already subscribed when the requested screen opens.
     */
    override fun onResume2() {
        super.onResume2()
        analyticsService.trackEvent(
            DocumentAnalyticsEvent.ListViewEvent(
                viewState.profile,
                viewState.source.analyticsName,
            )
        )
        refreshScreen()
        maybeShowAllHint()
        (resultStateLoader
            .consumeState(DocumentListView::class) as DocumentListView.AddNextDocument?)
            ?.let { state ->
                getCurrentDocumentStateUseCase.execute(viewState.profile)
                    .subscribeBy(
                        onNext = { onViewStateLoaded(state, it) },
                        onError = { logViewStateLoadError(it) },
                    ).addTo(actionDisposables)
            }
    }

    fun trackDocumentSelected(document: Document) {
        analyticsService.trackEvent(
            DocumentAnalyticsEvent.ItemTapEvent(
                document.type.rawValue,
                document.state.rawValue,
                viewState.profile,
            )
        )
    }

    /**
     * The documents are stored first, so later completion checks see this state. Clearing
     * actionDisposables afterwards disposes this subscription, so a later emission cannot open the
     * screen a second time.
     */
    private fun onViewStateLoaded(state: DocumentListView.AddNextDocument, newState: DocumentsState) {
        documents = newState.documents
        openDocumentType(state.documentType)
        actionDisposables.clear()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun logViewStateLoadError(error: Throwable) {
        Logger.forClass(this).info { documentsErrorMessage }
    }

    /**
     * Resets the icon, empty state and add button, then starts both streams; since each start
     * clears its own group first, repeated calls do not stack subscriptions.
     */
    fun refreshScreen() {
        showDocumentIcon()
        view?.showEmpty()
        view?.showAddButton()
        fetchDocuments()
        observeDocumentStateChanges()
    }

    fun reload() {
        refreshScreen()
    }

    /**
     * Counts documents that are neither VALIDATED nor ABOUT_TO_EXPIRE, gives two minutes each, and
     * never goes below five. For example, 2 pending give 4, raised to 5; 4 pending give 8; an
     * empty list gives 0, raised to 5.
     */
    fun calculateMinutesToDrive(documents: List<Document>): Int {
        return documents.filterNot {
            it.state == Document.DocumentState.VALIDATED || it.state == Document.DocumentState.ABOUT_TO_EXPIRE
        }.size.times(2).coerceAtLeast(5)
    }

    fun isAllDocumentsState() = viewState.profile == DriveType.All

    fun showDocumentIcon() {
        when (viewState.profile) {
            DriveType.DriveMovoScooter -> view?.showTitleRes(R.drawable.il_documents_scooter)
            DriveType.DriveMovoMoped,
            DriveType.CooltraMoped -> view?.showTitleRes(R.drawable.il_documents_motorbike)
            DriveType.DriveWibleCar -> view?.showTitleRes(R.drawable.il_documents_car)
            DriveType.All -> view?.showTitleRes(R.drawable.il_documents_all)
        }
    }

    /**
     * Branch order matters: the first match wins, so an empty list takes the verified texts, and
     * the All-profile texts appear only when at least one document is neither validated nor
     * validating. For example, [VALIDATED, VALIDATING] shows the verifying plural for size 2.
     */
    fun updateTitleAndSubtitle(documents: List<Document>) {
        when {
            allDocumentsValidated(documents) -> {
                view?.setTitle(resourcesProvider.getString(R.string.document_verification_list_title_verified))
                view?.showSubtitle(
                    resourcesProvider.getQuantityString(
                        R.plurals.document_verification_list_subtitle_verified_plurals,
                        documents.size,
                    )
                )
            }
            allValidatedOrValidating(documents) -> {
                view?.setTitle(
                    resourcesProvider.getQuantityString(
                        R.plurals.document_verification_list_title_verifying_plurals,
                        documents.size,
                    )
                )
                view?.showSubtitle(resourcesProvider.getString(R.string.document_verification_list_subtitle_verifying))
            }
            isAllDocumentsState() -> {
                view?.setTitle(resourcesProvider.getString(R.string.document_verification_all_profile_title))
                view?.showSubtitle(resourcesProvider.getString(R.string.document_verification_all_profile_subtitle))
            }
            else -> {
                view?.setTitle(
                    resourcesProvider.getString(
                        R.string.document_status_list_minutes_to_drive,
                        calculateMinutesToDrive(documents),
                    )
                )
                view?.showSubtitle(resourcesProvider.getString(R.string.document_status_list_subtitle_selfie))
            }
        }
    }

    /**
     * Only the All profile calls showLoading here; other profiles leave the view as it is.
     */
    fun maybeShowAllHint() {
        if (viewState.profile == DriveType.All) view?.showLoading()
    }

    /**
     * Every emission replaces the stored list and redraws the screen; an error shows retry
     * instead.
     */
    fun fetchDocuments() {
        documentsDisposables.clear()
        subscribeToDocumentStateUseCase.execute(viewState.profile)
            .subscribeBy(
                onNext = ::onDocumentsFetched,
                onError = ::onDocumentsFetchError,
            ).addTo(documentsDisposables)
    }

    /**
     * Each notification restarts the document stream. Errors in this stream are only logged, and
     * the stream is not started again until the next refreshScreen.
     */
    fun observeDocumentStateChanges() {
        stateChangeDisposables.clear()
        notificationSubscriber.observe(DocumentStateChanged::class.java)
            .subscribeBy(onNext = ::onDocumentStateChanged, onError = ::logDocumentStateError)
            .addTo(stateChangeDisposables)
    }

    private fun onDocumentStateChanged(changed: DocumentStateChanged) {
        fetchDocuments()
    }

    fun checkDocumentsCompletion() = proceedIfComplete()

    /**
     * An empty list counts as fully validated; ABOUT_TO_EXPIRE counts as validated.
     */
    fun allDocumentsValidated(documents: List<Document>): Boolean {
        if (documents.isEmpty()) return true
        return documents.all {
            it.state == Document.DocumentState.VALIDATED ||
                it.state == Document.DocumentState.ABOUT_TO_EXPIRE
        }
    }

    /**
     * Looser than allDocumentsValidated, since VALIDATING also passes; an empty list also returns
     * true.
     */
    fun allValidatedOrValidating(documents: List<Document>): Boolean {
        if (documents.isEmpty()) return true
        return documents.all {
            it.state == Document.DocumentState.VALIDATED ||
                it.state == Document.DocumentState.ABOUT_TO_EXPIRE ||
                it.state == Document.DocumentState.VALIDATING
        }
    }

    fun hasRejectedOrExpired(documents: List<Document>): Boolean {
        if (documents.isEmpty()) return false

        return documents.any {
            it.state == Document.DocumentState.REJECTED ||
                it.state == Document.DocumentState.EXPIRED
        }
    }

    /**
     * With a specific profile, an empty or fully validated list calls showError. Otherwise any
     * REJECTED or EXPIRED document sends the user back. Lists that match neither change nothing.
     * With the All profile a fully validated list falls through to the rejected check, which then
     * finds nothing.
     */
    fun updateAlerts(documents: List<Document>) {
        when {
            allDocumentsValidated(documents) && viewState.profile.isNotAllState() -> view?.showError()
            hasRejectedOrExpired(documents) -> {
                analyticsService.trackEvent(DocumentAnalyticsEvent.SupportContactViewEvent(viewState.profile))
                view?.navigateBack()
            }
        }
    }

    /**
     * Null documents never finish with success. With a specific profile, a null list, or one
     * holding a document that is neither validated nor validating, hides the content. Every other
     * case closes the flow. For example, All profile with one REJECTED closes, and a specific
     * profile with [VALIDATING] also closes.
     */
    private fun proceedIfComplete() {
        when {
            documents?.let(::allDocumentsValidated) ?: false -> {
                documentValidationNavigator.finishFlowWithSuccess()
            }
            (!isAllDocumentsState() && documents?.let(::allValidatedOrValidating) != true) -> {
                view?.hideContent()
            }
            else -> documentValidationNavigator.closeFlow()
        }
    }

    /**
     * A member extension, so it can only be called inside this presenter.
     */
    fun DriveType.isNotAllState() = this != DriveType.All

    /**
     * SELFIE goes through onboarding first; other types open their document screen directly. The
     * two navigator calls take profile and type in opposite order.
     */
    fun openDocumentType(type: DocumentType) {
        if (type == DocumentType.SELFIE) {
            documentValidationNavigator.goToOnBoarding(viewState.profile, type)
        } else {
            documentValidationNavigator.showDocumentScreen(type, viewState.profile)
        }
    }

    /**
     * Error UI for a failed document fetch: a footer message, a retry button and a LoadFailEvent
     * for the profile.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onDocumentStateError(error: Throwable) {
        view?.showFooterSubtitle(resourcesProvider.getString(R.string.document_verification_list_error_subtitle))
        view?.showRetry()
        analyticsService.trackEvent(DocumentAnalyticsEvent.LoadFailEvent(viewState.profile))
    }

    /**
     * The list is stored before the view is updated, so checks run from click handlers during
     * these updates already see it.
     */
    private fun onDocumentsFetched(documents: List<Document>) {
        this.documents = documents

        updateTitleAndSubtitle(documents)
        updateAlerts(documents)

        view?.showDocuments(documents)
        analyticsService.trackEvent(
            DocumentAnalyticsEvent.DocumentsLoadedEvent(
                documents.map { it.type.rawValue },
                viewState.source.analyticsName,
                viewState.profile,
            )
        )
    }

    private fun onDocumentsFetchError(error: Throwable) {
        onDocumentStateError(error)
    }

    private fun logDocumentStateError(error: Throwable) {
        Logger.forClass(this).error(error) { documentStateErrorMessage }
    }

    fun onDocumentSelected(document: Document) {
        analyticsService.trackEvent(
            DocumentAnalyticsEvent.ItemAddTapEvent(
                document.type.rawValue,
                document.state.rawValue,
                viewState.profile,
            )
        )
        openDocumentType(document.type)
    }

    /**
     * Tracked as a skip tap; this only runs the completion check and does not fetch again.
     */
    fun onRetryClicked() {
        analyticsService.trackEvent(DocumentAnalyticsEvent.SkipTapEvent(viewState.profile))
        checkDocumentsCompletion()
    }

    fun navigateToSummary() {
        documentValidationNavigator.closeFlow()
    }

    /**
     * Reads the state once into actionDisposables; when supportUrl is null nothing opens.
     */
    fun onAddDocumentClicked() {
        analyticsService.trackEvent(DocumentAnalyticsEvent.SupportContactTapEvent(viewState.profile))
        getCurrentDocumentStateUseCase.execute(viewState.profile)
            .subscribeBy(
                onNext = ::showDocumentsMessage,
                onError = ::logDocumentsLoadError,
            ).addTo(actionDisposables)
    }

    private fun showDocumentsMessage(documentsState: DocumentsState) {
        documentsState.supportUrl?.let { url ->
            documentValidationNavigator.openUrl(url = url)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun logDocumentsLoadError(error: Throwable) {
        Logger.forClass(this).info { documentsErrorMessage }
    }

    /**
     * Lazy property delegate that resolves the value on first get or set and caches it for the
     * presenter's lifetime.
     */
    private class ViewStateDelegate<T>(
        private val type: Class<T>,
        private val default: T,
    ) : ReadWriteProperty<DocumentsListPresenter, T> {
        private var cachedValue: T? = null

        override fun getValue(thisRef: DocumentsListPresenter, property: KProperty<*>): T {
            loadViewState(thisRef, property)
            return cachedValue!!
        }

        override fun setValue(thisRef: DocumentsListPresenter, property: KProperty<*>, value: T) {
            // Loading before assignment makes sure the view has the save callback registered, even
            // when the first access is a write.
            loadViewState(thisRef, property)
            cachedValue = value
        }

        // Saved JSON in the view first, then the state handed over by the loader, then the default.
        private fun loadViewState(thisRef: DocumentsListPresenter, property: KProperty<*>) {
            if (cachedValue == null) {
                // The key is the DocumentListView class name plus the property name, so it ends in
                // ".viewState" for this presenter.
                val key = "${DocumentListView::class.java.name}.${property.name}"
                @Suppress("UNCHECKED_CAST")
                cachedValue = (thisRef.view?.getState2(key)?.let { Gson().fromJson(it, type) }
                    ?: thisRef.viewStateLoader.consumeState(DocumentListView::class) as T?
                    ?: default)

                // The callback reads cachedValue when the view saves, so values set later are
                // saved too; registration happens only on the first load.
                thisRef.view?.addState(key) { cachedValue!! }
            }
        }
    }

    /**
     * Fixed messages for the info and error logs.
     */
    companion object {
        private const val documentsErrorMessage = "Error getting Documents"
        private const val documentStateErrorMessage = "error obtaining the document state"
    }
}
