package lannevik.review

import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment

/**
 * The step shown while the capture's results are fetched and uploaded: a progress indicator.
 */
class ReviewFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_selfie_verification_review

    companion object {
        fun newInstance() = ReviewFragment()
    }
}
