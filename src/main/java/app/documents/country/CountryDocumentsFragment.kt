/*
 * Shows a country list and then a list of that country's documents, building each list's rows by
 * hand inside a LinearLayout. Each row's tap goes back to SupportedDocumentsPresenter:
 * onCountrySelected receives the country code, and onDocumentSelected receives the document. The
 * presenter then decides what to show next. The presenter is assigned in onAttach from the base
 * fragment's getPresenter().
 */
package app.documents.country

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.documents.supported.SupportedDocument
import app.lifecycle2.InjectPresenter
import app.view.onClick
import com.solvovo.passenger.android.R
import java.util.Locale
import presentation.base2.BaseFragment
import supporteddocuments.SupportedDocumentsPresenter

/** The country's documents screen, on SupportedDocumentsPresenter: a country, then one of its documents. */
class CountryDocumentsFragment : BaseFragment(), CountryDocumentsView {

    @InjectPresenter
    lateinit var presenter: SupportedDocumentsPresenter

    override val layoutId: Int get() = R.layout.fragment_country_documents

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the base fragment holds a presenter of another
        // type.
        presenter = getPresenter() as SupportedDocumentsPresenter
    }

    override fun showCountries(countries: List<String>) {
        // Each code becomes a localised name through a Locale with an empty language; for example,
        // code "FR" shows as France in an English locale. The tap lambda keeps the raw code for
        // the presenter.
        fill(R.id.countryList, countries.map { code -> Locale("", code).displayCountry to { presenter.onCountrySelected(code) } })
    }

    override fun showDocuments(documents: List<SupportedDocument>) {
        fill(R.id.documentKindList, documents.map { document -> document.name to { presenter.onDocumentSelected(document) } })
    }

    override fun showError() {
        requireView().findViewById<TextView>(R.id.errorMessage)!!.setText(R.string.document_verification_list_error_subtitle)
    }

    private fun fill(listId: Int, rows: List<Pair<String, () -> Unit>>) {
        val list = requireView().findViewById<LinearLayout>(listId)!!
        // Old rows are removed first, so a second call replaces the list rather than appending to
        // it.
        list.removeAllViews()
        rows.forEach { (title, onTap) ->
            val row = LayoutInflater.from(list.context).inflate(R.layout.country_documents_item, list, false) as TextView
            row.text = title
            row.onClick { onTap() }
            list.addView(row)
        }
    }
}
