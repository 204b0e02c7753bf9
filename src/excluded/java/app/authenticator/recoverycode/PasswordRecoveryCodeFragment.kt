package app.authenticator.recoverycode

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.view.ViewExtensions
import emailcode.EmailCodeFragment
import emailcode.EmailCodePresenter

class PasswordRecoveryCodeFragment :
    EmailCodeFragment() {

    @InjectPresenter
    override lateinit var presenter: EmailCodePresenter

    override fun onAttach(context: Context)  {
        super.onAttach(context)
        // The cast throws ClassCastException if providePresenter returns any other
        // EmailCodePresenter.
        presenter = providePresenter() as PasswordRecoveryCodePresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so the base setup sees the prepared view.
        ViewExtensions.prepare(view)

        super.onViewCreated(view, savedInstanceState)
    }
}
