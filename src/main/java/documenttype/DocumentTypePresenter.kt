package documenttype

import app.documents.suggestion.PickSuggestionView
import app.documents.suggestion.PickSuggestionViewState
import app.documenttype.DocumentType
import app.tordatro.TordaTroNavigator
import app.viewstate.ViewStateReader
import com.solvovo.passenger.android.R
import java.util.Locale
import presentation.base2.BasePresenter

/**
 * The document type's screen, which the documents list opens to add an ID or a driving licence:
 * it names the document asked for, and continuing opens that document's onboarding, for an ID first
 * its country step (on the device's country), whose documents tell which IDs the capture accepts.
 */
class DocumentTypePresenter(
    private val viewStateLoader: ViewStateReader,
    private val navigator: TordaTroNavigator,
) : BasePresenter<PickSuggestionView>() {

    private val viewState: PickSuggestionViewState by lazy {
        viewStateLoader.consumeState<PickSuggestionViewState>(PickSuggestionView::class)!!
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        view?.showTitle(
            when (viewState.documentType) {
                DocumentType.DRIVER_LICENCE -> R.string.document_validation_verifying_add_drive_license_button
                DocumentType.SELFIE -> R.string.document_validation_verifying_add_selfie_button
                DocumentType.ID -> R.string.document_validation_verifying_add_drive_document_button
            }
        )
    }

    fun onContinueTapped() {
        if (viewState.documentType == DocumentType.ID) {
            navigator.showCountryDocuments(Locale.getDefault().country, viewState.documentType, viewState.profile, emptyList())
        } else {
            navigator.goToOnBoarding(viewState.profile, viewState.documentType)
        }
    }
}
