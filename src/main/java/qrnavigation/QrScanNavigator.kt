package qrnavigation

import androidx.fragment.app.Fragment
import app.jallenex.MibeNixQrScannerFragment
import app.loading.ManualCodeFragment
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.rider.presentation.utils.openAppSettings

/** Where the QR scan screen goes: the scanner, the code typed by hand, the app's settings, or out. */
interface QrScanNavigator {
    fun showScanner()
    /** The scanner is closed for the code typed by hand; back returns to it. */
    fun close()
    fun openSettings()
    fun goBack()
    fun finish()
}

class QrScanNavigatorImpl(private val activity: QrScanActivity) : QrScanNavigator {
    override fun showScanner() = show(MibeNixQrScannerFragment(), false)

    override fun close() = show(ManualCodeFragment(), true)

    override fun openSettings() = activity.openAppSettings()

    override fun goBack() = activity.goBack()

    override fun finish() = activity.finish()

    private fun show(fragment: Fragment, backStack: Boolean) {
        activity.supportFragmentManager.beginTransaction().replace(activity.containerId, fragment)
            .apply { if (backStack) addToBackStack(null) }.commit()
    }
}
