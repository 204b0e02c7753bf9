package com.cydaza.rider.presentation.admin

import app.navigation.StandardAuthRoutePresenter
import android.os.Bundle
import app.lifecycle2.InjectPresenter
import com.cydaza.rider.RiderApplication
import app.ui.enableEdgeToEdge
import javax.inject.Inject
import javax.inject.Provider
import presentation.base2.BasePresenter
import presentation.base.StatefulScreen

@Suppress("UndocumentedPublicClass")
class AdminNoAuthActivity : BaseAdminActivity() {

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var noAuthViewModel: StandardAuthRoutePresenter

    /**
     * Unlike AdminAuthActivity, this is injected from the app component; both steps run before
     * super.onCreate, ahead of the base class's own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.injectActivity(this)

        super.onCreate(savedInstanceState)
    }
}
