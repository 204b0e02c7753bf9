/*
 * Hosts the phone validation flow: Dagger fills the presenter and the screen-to-presenter provider
 * map, the activity hands that map out through getPresenterProviders, and each inflated view pads
 * its parent.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import databinding.ActivityCabifyPhoneValidatorBinding
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import views.applyDefaultPadding
import com.cydaza.rider.RiderApplication
import viewbinding.ViewBindingDelegate
import phoneverification.PhoneVerificationLaunchViewModel
import presentation.base.BaseActivity
import presentation.base.StatefulScreen
import presentation.base.PresenterProvider
import presentation.base2.BasePresenter
import javax.inject.Inject
import javax.inject.Provider

class CydazaPhoneValidatorActivity: BaseActivity(), StatefulScreen, PresenterProvider {

    override val binding: ActivityCabifyPhoneValidatorBinding by ViewBindingDelegate(ActivityCabifyPhoneValidatorBinding::inflate)

    @InjectPresenter
    @Inject
    lateinit var presenter: PhoneVerificationLaunchViewModel

    /**
     * This is lateinit, so reading it through getPresenterProviders before injection has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it takes effect before the base class does any of its own
        // creation work.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Called once per inflated view, so a parent with several children gets the padding
        // applied repeatedly, while a view with no parent is skipped.
        parent?.applyDefaultPadding()
        return super.onCreateView(parent, name, context, attrs)
    }
}
