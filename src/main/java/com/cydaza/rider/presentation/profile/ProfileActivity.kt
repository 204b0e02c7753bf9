package com.cydaza.rider.presentation.profile

import android.os.Bundle
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import javax.inject.Inject
import presentation.base.BaseResultActivity
import viewmodel.ViewModelFactory

/**
 * The profile screen's host (AppDestination.PROFILE). Its graph (ProfileActivityModule) hangs off
 * the user component and hands it the view model factory of the profile's presenter.
 */
class ProfileActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }
}
