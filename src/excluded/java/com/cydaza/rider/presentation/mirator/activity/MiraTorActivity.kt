/*
 * Hosts the MiraTor screen and fills its injected fields before the base class's onCreate runs.
 * Once content is ready it sets up the collapsing layout, whose left icon triggers back handling.
 * It exposes the injected presenter map through getPresenterProviders and is also the
 * CollapsingLayoutHolder for that layout.
 */
package com.cydaza.rider.presentation.mirator.activity

import android.os.Bundle
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import app.navigation.CollapsingLayoutHolder
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityMiraTorBinding
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.cydaza.rider.presentation.utils.NoScrollAppBarLayoutBehaviour
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import viewbinding.ViewBindingDelegate

class MiraTorActivity : BaseActivity(), StatefulScreen, PresenterProvider,
    CollapsingLayoutHolder {

    /**
     * Keyed by screen class; each value creates a presenter for that screen on request and is
     * handed out unchanged by getPresenterProviders.
     */
    @Inject
    lateinit var presenters: @JvmSuppressWildcards Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>

    @InjectPresenter
    @Inject
    lateinit var presenter: MiraTorPresenter

    override val binding: ActivityMiraTorBinding by ViewBindingDelegate(ActivityMiraTorBinding::inflate)

    override fun onContentReady() {
        super.onContentReady()
        setupCollapsingLayout()
    }

    override fun getCollapsingLayout(): CollapsingLayout = binding.collapsingLayout

    private fun setupCollapsingLayout() {
        val layout = getCollapsingLayout()
        // The behaviour is set here, after the base class reports content ready, so the collapsing
        // layout exists when it is configured.
        layout.setChildBehavior(NoScrollAppBarLayoutBehaviour())
        layout.setOnLeftIconListener { onBackPressed() }
    }

    override fun getPresenterProviders(): Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>> =
        presenters

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both lateinit fields are assigned before the
        // base class starts; reading them unassigned would throw
        // UninitializedPropertyAccessException.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
