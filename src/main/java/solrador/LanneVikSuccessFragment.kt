/*
 * Success screen that shows a fixed layout, takes its presenter from the base fragment, and
 * returns true for every back press.
 */
package solrador

import android.content.Context
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base.StatefulScreen
import presentation.base2.BaseFragment

class LanneVikSuccessFragment : BaseFragment(),
    StatefulScreen {

    override val layoutId: Int = R.layout.fragment_selfie_verification_success

    @InjectPresenter
    lateinit var presenter: LanneVikSuccessPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the base fragment supplies any other presenter
        // type.
        presenter = getPresenter() as LanneVikSuccessPresenter
    }

    override fun onBackPressed(): Boolean = true

    companion object {
        fun create() = LanneVikSuccessFragment()
    }
}
