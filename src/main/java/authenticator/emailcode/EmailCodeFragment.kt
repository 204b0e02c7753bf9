/*
 * Shows the email-code step of the authenticator flow on top of a shared base screen. newInstance
 * stores the flow and user type in the argument bundle, the flow and userType getters read them
 * back on each access, and onAttach hands both to the presenter before the presenter uses them.
 * After the base view setup, the title is replaced and the email hint is hidden.
 */
package authenticator.emailcode

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.lifecycle2.InjectPresenter
import view.applyInsets
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.UserType
import com.solvovo.passenger.android.R
import emailcode.EmailCodeFragment as BaseEmailCodeFragment
import emailcode.EmailCodePresenter as EmailCodeScreenPresenter

class EmailCodeFragment : BaseEmailCodeFragment() {

    @InjectPresenter
    override lateinit var presenter: EmailCodeScreenPresenter

    /**
     * Read from the arguments on every access, and throws if the fragment was created without the
     * bundle that newInstance builds.
     */
    val flow: AuthenticatorFlow
        get() = requireArguments().getSerializable("P_Flow") as AuthenticatorFlow

    val userType: UserType
        get() = requireArguments().getSerializable("P_UserType") as UserType

    override fun onViewReady() {
        super.onViewReady()
        // Runs after super.onViewReady, so these settings replace whatever the base setup applied
        // to the title and the hint.
        with(binding) {
            titleWidget.setTitle(R.string.signup_phone_verification_confirmation_code_title)
            emailHint.isVisible = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter's lateinit flow and userType must be set before any presenter method reads
        // them. The cast throws if getPresenter() is not an EmailCodePresenter.
        presenter = (getPresenter() as EmailCodePresenter).apply {
            setFlowAndUserType(this@EmailCodeFragment.flow, this@EmailCodeFragment.userType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyInsets()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        fun newInstance(flow: AuthenticatorFlow, userType: UserType): EmailCodeFragment {
            return EmailCodeFragment().apply {
                // These keys must match the ones that the flow and userType getters read back.
                arguments = bundleOf(
                    "P_Flow" to flow,
                    "P_UserType" to userType,
                )
            }
        }
    }
}
