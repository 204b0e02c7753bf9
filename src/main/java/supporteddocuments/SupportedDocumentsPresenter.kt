package supporteddocuments

import app.documents.country.CountryDocumentsView
import app.documents.country.CountryDocumentsViewState
import app.documents.supported.SupportedDocument
import app.tordatro.TordaTroNavigator
import app.viewstate.ViewStateReader
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import presentation.base2.BasePresenter
import validation.DocumentValidator

/**
 * The country step of a document: it loads which documents of the type each country accepts, shows
 * the countries and the documents of the one picked (first the country it was opened with), and the
 * document picked goes on to its onboarding with its country, whose ids the capture then accepts.
 */
class SupportedDocumentsPresenter(
    private val getDocumentsSupportedUseCase: DocumentValidator,
    private val viewstateLoader: ViewStateReader,
    private val navigator: TordaTroNavigator,
) : BasePresenter<CountryDocumentsView>() {

    private val viewState: CountryDocumentsViewState by lazy {
        viewstateLoader.consumeState<CountryDocumentsViewState>(CountryDocumentsView::class)!!
    }
    private var supportedDocuments: Map<String, List<SupportedDocument>> = emptyMap()
    private var country: String? = null

    override fun onAttachedHook() {
        super.onAttachedHook()
        country = viewState.country
        getDocumentsSupportedUseCase.getSupportedDocuments(viewState.documentType)
            .subscribeBy(
                onNext = ::onSupportedDocumentsLoaded,
                onError = { error ->
                    Logger.forClass(this).error(error) { "Supported documents not loaded" }
                    view?.showError()
                },
            ).addTo(subscriptions)
    }

    private fun onSupportedDocumentsLoaded(documentsByCountry: Map<String, List<SupportedDocument>>) {
        supportedDocuments = documentsByCountry
        view?.showCountries(documentsByCountry.keys.toList())
        view?.showDocuments(documentsByCountry[country].orEmpty())
    }

    fun onCountrySelected(countryCode: String) {
        country = countryCode
        view?.showDocuments(supportedDocuments[countryCode].orEmpty())
    }

    fun onDocumentSelected(document: SupportedDocument) {
        navigator.goToOnBoarding(viewState.profile, viewState.documentType, country, document)
    }
}
