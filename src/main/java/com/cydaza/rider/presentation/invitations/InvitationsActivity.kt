/*
 * Activity that hosts the invitations screen and receives its dependencies by field injection. It
 * hands out an injected map of presenter providers, keyed by screen class, through
 * getPresenterProviders. It also holds an InvitationsPresenter marked for presenter injection and
 * a view-model factory for readers of the RiderViewModelFactoryProvider contract. Creation enables
 * edge-to-edge drawing and attaches to the application before handing over to the base class.
 */
package com.cydaza.rider.presentation.invitations

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.rider.RiderApplication
import databinding.ActivityInvitationsBinding
import invitations.InvitationsPresenter
import invitations.InvitationsView
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory

class InvitationsActivity : BaseActivity(), InvitationsView,
    PresenterProvider,
    RiderViewModelFactoryProvider{

    override val binding: ActivityInvitationsBinding by ViewBindingDelegate(ActivityInvitationsBinding::inflate)

    /**
     * The base class reads this table through getPresenterProviders; reading it before injection
     * runs throws, since it is lateinit.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var vouchersPresenter : InvitationsPresenter

    @Inject
    override lateinit var riderViewModelFactory: ViewModelFactory

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Runs before super.onCreate, so the application knows this activity before the base
        // class's creation logic runs.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }
}
