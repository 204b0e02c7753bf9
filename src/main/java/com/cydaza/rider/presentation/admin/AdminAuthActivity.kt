/*
 * Admin activity that is injected through RiderApplication.attachActivity and has an
 * AdminAuthRoutePresenter bound as its @InjectPresenter field. It hands its injected presenter map
 * to the base class.
 */
package com.cydaza.rider.presentation.admin

import app.navigation.AdminAuthRoutePresenter
import android.os.Bundle
import app.lifecycle2.InjectPresenter
import com.cydaza.rider.RiderApplication
import app.ui.enableEdgeToEdge
import javax.inject.Inject
import javax.inject.Provider
import presentation.base2.BasePresenter
import presentation.base.StatefulScreen

@Suppress("UndocumentedPublicClass")
class AdminAuthActivity : BaseAdminActivity() {

    /**
     * Keyed by screen class; filled during attachActivity, so it is unset until that call returns.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var authViewModel: AdminAuthRoutePresenter

    /**
     * Edge-to-edge is enabled first, then the activity is attached, then the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)

        super.onCreate(savedInstanceState)
    }
}
