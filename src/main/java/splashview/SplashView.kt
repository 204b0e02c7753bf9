package splashview

import android.net.Uri
import com.cydaza.rider.presentation.splash.SplashMode
import presentation.base.StatefulScreen

/** The splash screen as its presenter drives it. */
interface SplashView : StatefulScreen {
    /** The link the app was opened with, if any. */
    val deeplinkUri: Uri?

    fun renderSplashMode(splashMode: SplashMode)

    fun showPlayServicesDialog()

    /** Play services were not set up: the app can't go on. */
    fun showRetryView() = showPlayServicesDialog()
}
