/*
 * Hosts the splash screen. onCreate injects the activity through RiderApplication before
 * super.onCreate, installs the API 33+ exit listener and sets Compose content that recomposes
 * whenever the presenter pushes a new SplashMode. The injected SplashPresenter drives the view
 * through the SplashView callbacks and receives activity results. The whole of onCreate is timed
 * by a Firebase Performance trace.
 */
package com.cydaza.rider.presentation.splash

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import presentation.base.BaseActivity
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.RiderApplication
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import app.lifecycle2.InjectPresenter
import splashview.SplashView
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashView {
    override val binding: ViewComposeBinding by ViewBindingDelegate(SplashBindingInflater)

    @InjectPresenter
    @Inject
    lateinit var presenter: SplashPresenter

    /**
     * This is Compose state: each assignment in renderSplashMode recomposes SplashScreenContent.
     * It holds SplashModeInitial until the presenter renders a mode.
     */
    private var splashMode by mutableStateOf<SplashMode>(SplashMode.SplashModeInitial)

    private fun setupComposedViews() {
        binding.composeView.setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                SplashScreenContent(splashMode = splashMode)
            }
        }
    }

    override fun showPlayServicesDialog() {
        val activity = this@SplashActivity
        // The dialog's only button finishes the splash activity, so this dialog offers no way to
        // continue past the screen.
        AlertDialog.Builder(this)
            .setTitle(R.string.google_play_services_mandatory_title)
            .setMessage(R.string.google_play_services_mandatory_message)
            .setPositiveButton(R.string.general_ok) { _: DialogInterface?, _: Int ->
                activity.finish()
            }
            .create().show()
    }

    override fun renderSplashMode(splashMode: SplashMode) {
        this.splashMode = splashMode
    }

    fun installExitAnimation() {
        // On API 33+ the system splash screen view is removed as soon as it exits
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
        }
    }

    override val deeplinkUri: Uri?
        get() {
            // Only a VIEW intent counts as a deep link; any other launch action yields null, even
            // when the intent carries data.
            if (intent.action == Intent.ACTION_VIEW) {
                return intent.data
            }
            return null
        }

    @AddTrace(name = "SplashActivityOnCreateTrace", enabled = true)
    override fun onCreate(savedInstanceState: Bundle?) {
        // This manual trace shares its name with the @AddTrace annotation; it is stopped only
        // after the Compose content has been set.
        val trace = FirebasePerformance.startTrace("SplashActivityOnCreateTrace")
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so the @Inject fields are already set when the
        // base class's onCreate runs.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        installExitAnimation()
        setupComposedViews()
        trace.stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request and result codes reach the presenter; the result Intent is passed on to
        // super alone.
        presenter.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
