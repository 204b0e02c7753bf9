/*
 * Activity that hosts the label flow, with a toolbar and a fragment container. Injection fills a
 * presenter-provider map, served through getPresenterProviders, and a ZensaRoPresenter marked for
 * presenter injection. Back presses go to the fragment in the container. Creation enables
 * edge-to-edge drawing and attaches to the application before the base class runs. Each view
 * creation with a parent installs an insets listener on that parent.
 */
package com.cydaza.rider.presentation.zensaro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.bugbrother.util.installInsetsListener
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import app.binding.ZensaRoBinding
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import presentation.base2.BaseFragment
import presentation.base2.BasePresenter
import toolbar.ToolbarDelegate
import app.ui.FragmentTransactions
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate

class ZensaRoActivity : BaseActivity(), ZensaRoView,
    PresenterProvider,
    ToolbarDelegate {

    override val binding: ZensaRoBinding by ViewBindingDelegate(ZensaRoBinding::inflate)

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var zensaRoPresenter : ZensaRoPresenter

    override fun getToolbar(): PlainToolbar = binding.toolbar

    /**
     * The container's fragment must be a BaseFragment, and super.onBackPressed is never called, so
     * the fragment alone handles back.
     */
    override fun onBackPressed() {
        // The screen currently shown in the container decides how to go back
        val fragment =
            FragmentTransactions.findFragment(supportFragmentManager, com.solvovo.passenger.android.R.id.container)
        (fragment as BaseFragment).onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Runs on every call with a non-null parent, so a parent seen again has the listener
        // installed again.
        if (parent != null) parent.installInsetsListener()
        return super.onCreateView(parent, name, context, attrs)
    }
}
