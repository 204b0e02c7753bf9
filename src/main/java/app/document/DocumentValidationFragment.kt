/*
 * The screen that hosts document capture. It shows a fixed layout, takes its ValidationPresenter
 * from the base fragment on attach, and on every back press cancels capture through the presenter
 * and returns true.
 */
package app.document

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment

@StabilityInferred(parameters = 0)
@Suppress("TooManyFunctions")
internal class DocumentValidationFragment :
    BaseFragment(),
    DocumentCaptureView {

    @InjectPresenter
    lateinit var presenter: ValidationPresenter

    override val layoutId: Int
        get() = R.layout.fragment_document_validation_document_capture

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as ValidationPresenter
    }

    override fun onBackPressed(): Boolean {
        presenter.cancelCapture()
        return true
    }
}
