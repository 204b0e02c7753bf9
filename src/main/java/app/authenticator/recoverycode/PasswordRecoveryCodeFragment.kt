/*
 * Password-recovery version of the email-code screen. It reuses EmailCodeFragment's UI, swaps in
 * the recovery presenter on attach, and applies insets to the root view before the base setup
 * runs.
 */
package app.authenticator.recoverycode

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import view.applyInsets
import emailcode.EmailCodeFragment
import emailcode.EmailCodePresenter

class PasswordRecoveryCodeFragment :
    EmailCodeFragment() {

    @InjectPresenter
    override lateinit var presenter: EmailCodePresenter

    override fun onAttach(context: Context)  {
        super.onAttach(context)
        // The cast throws ClassCastException if the presenter that is supplied is not the recovery
        // one.
        presenter = getPresenter() as PasswordRecoveryCodePresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyInsets()

        super.onViewCreated(view, savedInstanceState)
    }
}
