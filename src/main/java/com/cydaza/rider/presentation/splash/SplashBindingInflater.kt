/*
 * Reuses ViewComposeBinding::inflate as the inflater that SplashActivity's binding delegate calls.
 */
package com.cydaza.rider.presentation.splash

import android.view.LayoutInflater
import app.binding.ViewComposeBinding

object SplashBindingInflater :
    Function1<LayoutInflater, ViewComposeBinding> by ViewComposeBinding::inflate
