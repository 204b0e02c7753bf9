/*
 * Shows a document type's title and a continue button, both driven by DocumentTypePresenter. The
 * presenter calls showTitle with a string resource, and a continue tap calls onContinueTapped. The
 * presenter is taken from the base fragment in onAttach, before the view exists.
 */
package app.documents.suggestion

import android.content.Context
import android.widget.TextView
import app.lifecycle2.InjectPresenter
import app.view.onClick
import com.solvovo.passenger.android.R
import documenttype.DocumentTypePresenter
import presentation.base2.BaseFragment

/** The document type's screen, on DocumentTypePresenter. */
class PickSuggestionState : BaseFragment(), PickSuggestionView {

    @InjectPresenter
    lateinit var presenter: DocumentTypePresenter

    override val layoutId: Int get() = R.layout.fragment_document_type

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as DocumentTypePresenter
    }

    override fun onViewReady() {
        super.onViewReady()
        // The listener is set only once the view is ready, because requireView throws before then.
        requireView().findViewById<TextView>(R.id.documentTypeContinueButton)!!.onClick { presenter.onContinueTapped() }
    }

    override fun showTitle(title: Int) {
        requireView().findViewById<TextView>(R.id.documentTypeTitle)!!.setText(title)
    }
}
