/*
 * Hosts the authenticator screen and keeps its presenter's state across activity recreation by
 * storing it under a string key and rebuilding it from JSON with Gson. In onCreate, injection runs
 * before super.onCreate and before the restore step, so the lateinit presenter is set by the time
 * it is read. The presenter calls the two dialog methods, which wait until the activity is resumed
 * and then post the fragment transaction to the UI thread.
 */
package com.cydaza.rider.presentation.authenticator

import android.os.Bundle
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import appdistribution.enrollment.AppDistributionEnrollmentDialogFragment
import authenticator.AuthenticatorDependencies
import authenticator.AuthenticatorPresenter
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityAuthenticatorBinding
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.google.gson.Gson
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import update.VersionDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class AuthenticatorActivity : BaseActivity(),
    AuthenticatorDependencies,
    PresenterProvider,
    RiderViewModelFactoryProvider {

    @InjectPresenter
    @Inject
    lateinit var presenter: AuthenticatorPresenter

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @Inject
    override lateinit var riderViewModelFactory: ViewModelFactory

    override val binding: ActivityAuthenticatorBinding by ViewBindingDelegate(ActivityAuthenticatorBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Must stay ahead of the restore step below, which reads the lateinit presenter and would
        // throw UninitializedPropertyAccessException if injection had not run yet.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)

        // Restore the authenticator state saved before the activity was recreated
        getState2("AuthenticatorState")
            ?.let { Gson().fromJson(it, AuthenticatorState::class.java) }
            ?.let(presenter::updateAuthenticatorState)

        // Registers a supplier of the live state under the same key that getState2 reads above, so
        // the two key strings must stay identical for a restore to find anything.
        addState("AuthenticatorState") {
            presenter.currentAuthenticatorState()
        }
    }

    override fun showForceUpdateDialog(versionName: String, deadline: Long) {
        // runWhenResumed defers the dialog until the activity is resumed, and runOnUiThread moves
        // it to the main thread, so the presenter may call this from any thread.
        runWhenResumed {
            runOnUiThread {
                VersionDialogFragment.newInstance(versionName, deadline).show(supportFragmentManager, VersionDialogFragment::class.java.name)
            }
        }
    }

    override fun showAppDistributionEnrollment(deadline: Long) {
        runWhenResumed {
            runOnUiThread {
                // The dialog gets presenter::retryBetaStatus as its retry callback, and the
                // fragment tag is the dialog's class name, as in the update dialog above.
                AppDistributionEnrollmentDialogFragment.newInstance(
                    deadline,
                    presenter::retryBetaStatus
                ).show(supportFragmentManager, AppDistributionEnrollmentDialogFragment::class.java.name)
            }
        }
    }

    companion object
}
