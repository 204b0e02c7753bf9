/*
 * A hosts screen with the same layout behaviour as BaseAdminActivity, but built on HostsBinding
 * and extending BaseActivity directly. It also marks itself as a StatefulScreen.
 * RiderApplication.injectActivity fills the presenter map and HostsViewModel before
 * super.onCreate. The base class then gets presenters via getPresenterProviders and the binding
 * via the delegate. After content is ready, the collapsing layout's left icon triggers back
 * navigation, and each parent view is prepared before inflation.
 */
package com.cydaza.rider.presentation.admin.belribex.activity

import adminhosts.HostsViewModel
import app.navigation.CollapsingLayoutHolder
import app.navigation.HostsButtonsDelegate
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import app.lifecycle2.InjectPresenter
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.HostsBinding
import app.ui.enableEdgeToEdge
import javax.inject.Inject
import javax.inject.Provider
import presentation.base2.BasePresenter
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.bugbrother.util.installInsetsListener as prepareForInflation

@Suppress("TooManyFunctions", "UndocumentedPublicClass", "UndocumentedPublicFunction")
class HostsActivity : BaseActivity(), StatefulScreen, PresenterProvider, CollapsingLayoutHolder, HostsButtonsDelegate {

    /**
     * Map of presenter providers keyed by screen class. It is unset until injectActivity returns,
     * so nothing may read it earlier.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    /**
     * Marked for presenter injection like the route presenters in the admin activities; its
     * instance comes from the DI graph.
     */
    @InjectPresenter
    @Inject
    lateinit var hostsViewModel: HostsViewModel

    override val binding: HostsBinding by ViewBindingDelegate(HostsBinding::inflate)

    /**
     * Here the collapsing layout is the binding's contentRoot, not a view named collapsingLayout
     * as in BaseAdminActivity.
     */
    override fun getCollapsingLayout(): CollapsingLayout = binding.contentRoot

    override fun getPrimaryFab(): FloatingActionButton = binding.addButton

    /**
     * Add and nuke buttons back the primary and secondary FAB getters, matching BaseAdminActivity.
     */
    override fun getSecondaryFab(): FloatingActionButton = binding.nukeButton


    /**
     * The left icon is wired only after the base class signals content ready, when the binding's
     * views exist.
     */
    override fun onContentReady() {
        super.onContentReady()
        setupLeftIcon()
    }

    /**
     * Runs once per inflated view. A null parent (a root view) skips the preparation step.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        parent?.prepareForInflation()
        return super.onCreateView(parent, name, context, attrs)
    }

    private fun setupLeftIcon() {
        getCollapsingLayout().setOnLeftIconListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and injectActivity both run before super.onCreate, ahead of the base
        // class's setup.
        enableEdgeToEdge()
        // Populates the lateinit fields above, so it must come before super.onCreate reads them.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
    }
}
