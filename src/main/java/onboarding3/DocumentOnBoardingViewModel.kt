/*
 * Drives the document onboarding screen. On view start it reads the stored
 * DocumentOnBoardingViewState, logs a view event, and builds the screen's title, icon, bullets and
 * texts for the document type. Continue logs a tap and asks for camera permission. A grant hands
 * the profile, document type, country and supported document from the current UI state to the
 * navigator, and a denial sets permissionDenied. The other handlers log an event, then clear that
 * flag and close the flow, clear it alone, or go back.
 */
package onboarding3

import analytics3.AnalyticsTrackerBase
import app.documents.DriveType
import app.viewstate.ViewStateReader
import com.cydaza.rider.permission.PermissionEvent
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import app.documents.onboarding.DocumentOnBoardingView
import com.solvovo.passenger.android.R
import app.documenttype.DocumentType
import resources.ResourceProvider
import viewmodel.BaseViewModel

/**
 * The state starts as the default DocumentOnBoardingUiState and holds those defaults until
 * onViewStarted replaces it.
 */
class DocumentOnBoardingViewModel(
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
    private val viewStateLoader: ViewStateReader,
    private val permissionRequester: PermissionRequester,
    private val navigator: DocumentOnBoardingNavigator
): BaseViewModel<DocumentOnBoardingUiState, Any>(
    initialState = DocumentOnBoardingUiState()
) {
    /**
     * Resolved once, on first access, and cached for the view model's life. The !! throws if no
     * state was stored, and the first read throws if it has another type.
     */
    private val onBoardingState: DocumentOnBoardingViewState by lazy {
        viewStateLoader.consumeState<DocumentOnBoardingViewState>(DocumentOnBoardingView::class)!!
    }

    /**
     * This is the first reader of onBoardingState, so a missing or mistyped stored state throws on
     * the first call here.
     */
    fun onViewStarted() {
        analyticsService.trackEvent(DocumentOnBoardingEvent.ViewEvent(
            documentType = onBoardingState.documentType,
            profile = onBoardingState.profile.rawValue
        ))
        // The lambda ignores the current state it is given and returns a new one.
        updateState { buildViewState() }
    }

    fun onCloseTapped() {
        // Logs the camera permission settings event and clears the flag before leaving.
        analyticsService.trackEvent(PermissionEvent.CameraPermissionSettingsTapEvent())
        updateState { resetPermissionDenied(it) }
        // In DocumentOnBoardingNavigatorImpl this opens the app settings.
        navigator.closeFlow()
    }

    /**
     * The document type and profile come from the caller, not from onBoardingState, so the event
     * carries whatever the screen passes in.
     */
    fun onBackTapped(documentType: DocumentType, profile: String) {
        analyticsService.trackEvent(DocumentOnBoardingEvent.BackTapEvent(documentType, profile))
        navigator.goBack()
    }

    fun onContinueTapped(documentType: DocumentType, profile: String) {
        analyticsService.trackEvent(DocumentOnBoardingEvent.ContinueTapEvent(documentType, profile))
        // The result comes back through onPermissionResult, and that is the only place the
        // navigator is asked to move on.
        permissionRequester.requestCamera(::onPermissionResult)
    }

    /**
     * Logs the permission cancel event and clears permissionDenied.
     */
    fun onRecognizerTapped() {
        analyticsService.trackEvent(PermissionEvent.CameraPermissionCancelTapEvent())
        updateState { hidePermissionDenied(it) }
    }

    private fun onPermissionResult(result: PermissionRequester.PermissionResult){
        // GRANTED navigates. DENIED and PERMANENT_DENIED are handled the same way and only set
        // permissionDenied.
        when (result) {
            // The UI state keeps profile as a raw string, so it is turned back into a DriveType.
            // These values are the defaults unless onViewStarted has already filled the state.
            PermissionRequester.PermissionResult.GRANTED -> navigator.openOnboarding(
                profile = DriveType.fromRawValue(state.profile),
                documentType = state.documentType,
                countryCode = state.countryCode,
                supportedDocument = state.supportedDocument
            )
            PermissionRequester.PermissionResult.DENIED, PermissionRequester.PermissionResult.PERMANENT_DENIED -> updateState { showPermissionDenied(it) }
        }
    }

    /**
     * Each of these helpers copies the given state and changes only permissionDenied.
     */
    private fun showPermissionDenied(state: DocumentOnBoardingUiState): DocumentOnBoardingUiState = state.copy(permissionDenied = true)
    private fun hidePermissionDenied(state: DocumentOnBoardingUiState): DocumentOnBoardingUiState = state.copy(permissionDenied = false)
    private fun resetPermissionDenied(state: DocumentOnBoardingUiState): DocumentOnBoardingUiState = state.copy(permissionDenied = false)

    /**
     * The when has no else, so adding a DocumentType entry stops compilation here and in
     * getDocumentIcon until a branch is added.
     */
    private fun getTitle(document: DocumentType, documentName: String?): String {
        return when (document) {
            // Only the ID title takes an argument: the document name, with null turned into an
            // empty string. The other titles ignore documentName.
            DocumentType.ID -> resourcesProvider.getString(R.string.document_validation_onboarding_id_title, documentName.orEmpty())
            DocumentType.DRIVER_LICENCE -> resourcesProvider.getString(R.string.document_validation_onboarding_drive_license_title)
            DocumentType.SELFIE -> resourcesProvider.getString(R.string.document_validation_onboarding_selfie_title)
        }
    }

    /**
     * Returns a drawable resource id, one per document type.
     */
    private fun getDocumentIcon(document: DocumentType): Int {
        return when (document) {
            DocumentType.ID -> R.drawable.il_dni_framed
            DocumentType.DRIVER_LICENCE -> R.drawable.il_driving_license_framed
            DocumentType.SELFIE -> R.drawable.il_selfie_framed
        }
    }

    /**
     * SELFIE gets its own text, while ID, DRIVER_LICENCE and any type added later fall into else
     * and share the document text.
     */
    private fun getButtonText(document: DocumentType): String {
        return when (document) {
            DocumentType.SELFIE -> resourcesProvider.getString(R.string.document_validation_onboarding_selfie_button)
            else -> resourcesProvider.getString(R.string.document_validation_onboarding_document_button)
        }
    }

    /**
     * Same split as getButtonText: a selfie disclaimer, and one document disclaimer for every
     * other type.
     */
    private fun getDisclaimer(document: DocumentType): String {
        return when (document) {
            DocumentType.SELFIE -> resourcesProvider.getString(R.string.document_validation_onboarding_selfie_disclaimer)
            else -> resourcesProvider.getString(R.string.document_validation_onboarding_document_disclaimer)
        }
    }

    /**
     * Returns four (drawable id, text) pairs in display order. The selfie and document lists
     * differ in the first icon and in every text, and share the other three icons.
     */
    private fun getBullets(document: DocumentType): List<Pair<Int, String>> {
        return when (document) {
            DocumentType.SELFIE -> listOf(
                Pair(
                    R.drawable.ic_document_bullet_vertical,
                    resourcesProvider.getString(R.string.document_validation_onboarding_selfie_instruction_01)
                ),
                Pair(
                    R.drawable.ic_document_bullet_center,
                    resourcesProvider.getString(R.string.document_validation_onboarding_selfie_instruction_02)
                ),
                Pair(
                    R.drawable.ic_document_bullet_sun,
                    resourcesProvider.getString(R.string.document_validation_onboarding_selfie_instruction_03)
                ),
                Pair(
                    R.drawable.ic_document_bullet_wand,
                    resourcesProvider.getString(R.string.document_validation_onboarding_selfie_instruction_04)
                )
            )
            else -> listOf(
                Pair(
                    R.drawable.ic_document_bullet_horizontal,
                    resourcesProvider.getString(R.string.document_validation_onboarding_document_instruction_01)
                ),
                Pair(
                    R.drawable.ic_document_bullet_center,
                    resourcesProvider.getString(R.string.document_validation_onboarding_document_instruction_02)
                ),
                Pair(
                    R.drawable.ic_document_bullet_sun,
                    resourcesProvider.getString(R.string.document_validation_onboarding_document_instruction_03)
                ),
                Pair(
                    R.drawable.ic_document_bullet_wand,
                    resourcesProvider.getString(R.string.document_validation_onboarding_document_instruction_04)
                )
            )
        }
    }

    // Builds a fresh UI state, so permissionDenied goes back to its default
    private fun buildViewState(): DocumentOnBoardingUiState = DocumentOnBoardingUiState(
        title = getTitle(onBoardingState.documentType, onBoardingState.supportedDocument?.name.orEmpty()),
        iconRes = getDocumentIcon(onBoardingState.documentType),
        bullets = getBullets(onBoardingState.documentType),
        disclaimer = getDisclaimer(onBoardingState.documentType),
        buttonText = getButtonText(onBoardingState.documentType),
        documentType = onBoardingState.documentType,
        profile = onBoardingState.profile.rawValue,
        supportedDocument = onBoardingState.supportedDocument,
        countryCode = onBoardingState.countryCode
    )
}
