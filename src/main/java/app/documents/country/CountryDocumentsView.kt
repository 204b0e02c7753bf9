package app.documents.country

import app.documents.supported.SupportedDocument
import presentation.base.StatefulScreen

/** The documents a country accepts for one document type. */
interface CountryDocumentsView : StatefulScreen {
    /** The countries by code, in the order given. */
    fun showCountries(countries: List<String>)
    fun showDocuments(documents: List<SupportedDocument>)
    fun showError()
}
