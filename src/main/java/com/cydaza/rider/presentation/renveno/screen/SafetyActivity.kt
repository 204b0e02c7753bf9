/*
 * An Activity that hosts the Compose screens of this flow and exposes its injected presenter map
 * through PresenterProvider. In onCreate it attaches itself to the application, enables
 * edge-to-edge drawing, and sets content themed from a boolean resource. SafetyRouter starts at
 * the Home route, and the Activity finishes when the flow reports it is done.
 */
package com.cydaza.rider.presentation.renveno.screen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.booleanResource
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import presentation.base.BaseResultActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import viewmodel.ViewModelFactory
import javax.inject.Inject
import javax.inject.Provider
import theme.AppTheme

class SafetyActivity : BaseResultActivity(), PresenterProvider {

    @Inject
    lateinit var presenters: @JvmSuppressWildcards Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModelFactory is read inside setContent below, so this lateinit field must be filled
        // by then or the read throws UninitializedPropertyAccessException.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // The dark-theme flag comes from a resource, so it can vary by resource configuration.
            AppTheme(booleanResource(com.solvovo.passenger.android.R.bool.dark_theme_enabled)) {
                SafetyRouter(
                    startRoute = SafetyScreen.Home.route,
                    viewModelFactory = viewModelFactory,
                    onFinishFlow = { finish() })
            }
        }
    }
}
