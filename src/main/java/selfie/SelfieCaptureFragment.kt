/*
 * Hosts the selfie capture screen with a fixed layout and hands back presses to its presenter.
 */
package selfie

import android.content.Context
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base.StatefulScreen
import presentation.base2.BaseFragment

/**
 * Displays the selfie capture page.
 */
class SelfieCaptureFragment: BaseFragment(), StatefulScreen {

    @InjectPresenter
    lateinit var presenter: SelfieCapturePresenter

    override val layoutId: Int get() = R.layout.fragment_document_validation_selfie_capture

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Assigned on attach from the base fragment's presenter; onBackPressed reads it, and a
        // lateinit throws if read before assignment.
        presenter = getPresenter() as SelfieCapturePresenter
    }

    override fun onBackPressed(): Boolean {
        presenter.handleRetry()
        // Returning true marks the back press as consumed, since the presenter's retry path
        // navigates back itself.
        return true
    }
}
