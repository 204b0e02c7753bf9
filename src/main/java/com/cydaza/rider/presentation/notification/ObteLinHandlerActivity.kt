/*
 * Receives a notification payload from the launching intent and hands it to ObteLinPresenter,
 * which calls back through showObteLin to start the journey notification flow. Injection runs
 * before super.onCreate so that handlerPresenter is already set when the base class starts.
 * getJourneySession gives the presenter the application's current user component, created on
 * demand.
 */
package com.cydaza.rider.presentation.notification

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityObteLinHandlerBinding
import com.cydaza.rider.service.model.ObteLin
import app.di8.UserComponent
import javax.inject.Inject
import obtelin.ObteLinPresenter
import obtelin.ObteLinView
import launcher.JourneyNotificationLauncher
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate
import com.cydaza.bugbrother.util.installInsetsListener as prepare

class ObteLinHandlerActivity : BaseActivity(), ObteLinView {

    @InjectPresenter
    @Inject
    lateinit var handlerPresenter: ObteLinPresenter

    override val binding: ActivityObteLinHandlerBinding by ViewBindingDelegate(
        ActivityObteLinHandlerBinding::inflate
    )

    override fun showObteLin(obteLin: ObteLin) {
        // Only journeyIdentifier is used from the payload, and the launch goes through the
        // application context rather than this activity.
        JourneyNotificationLauncher.launch(applicationContext, obteLin.journeyIdentifier)
    }

    override fun getJourneySession(): UserComponent? {
        return (application as RiderApplication).getOrCreateCurrentUserComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // handlerPresenter is lateinit, so injecting before super.onCreate avoids an
        // UninitializedPropertyAccessException if BaseActivity reads it there.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        // The extra must be present: getParcelableExtra returns null when "obteLin" is
        // missing, and the !! then throws NullPointerException, so this screen cannot open without
        // a notification.
        val notification: ObteLin = intent.getParcelableExtra("obteLin")!!
        // The presenter decides what to do with the tap, and showObteLin is its way back into this
        // screen.
        handlerPresenter.onNotificationTapped(notification)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): android.view.View? {
        // parent is null for root views, so the ?. call runs the inset helper only on views that
        // have a parent.
        parent?.prepare()
        return super.onCreateView(parent, name, context, attrs)
    }
}
