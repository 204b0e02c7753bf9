/*
 * Opens a bug-report screen for a screenshot path found by a ScreenshotMonitor, which watches only
 * while an activity is resumed. After register hooks it into the Application's activity lifecycle
 * callbacks, resume and pause start and stop monitoring. The monitor calls back with either a
 * found path or a permission denial. Both actions go through currentActivity from ActivityTracker
 * and do nothing when it is null.
 */
package bugreport

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.cydaza.bugbrother.reportbug.presentation.ReportBugActivity
import app.lifecycle.ActivityTracker
import permissions.PermissionNames
import screenshot.ScreenshotListener
import screenshot.ScreenshotMonitor

class BugReportLifecycleObserver(context: Context) : ActivityTracker(), ScreenshotListener {

    private val shakeDetector = ScreenshotMonitor(context, this)

    override fun onPermissionDenied() {
        requestAppPermission()
    }

    override fun onScreenshotFound(path: String) {
        launchReportBugActivity(path)
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun launchReportBugActivity(path: String) {
        // With no current activity the screenshot path is dropped, not kept for later.
        val currentActivity = currentActivity ?: return
        val bugReportIntent = ReportBugActivity.createIntent(currentActivity, path)
        currentActivity.startActivity(bugReportIntent)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // The super calls come first so ActivityTracker's own handling still runs before
        // monitoring changes.
        shakeDetector.startMonitoring()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        shakeDetector.stopMonitoring()
    }

    private fun requestAppPermission() {
        // The storage permission is asked for only when the current activity is an
        // AppCompatActivity.
        val activity = currentActivity as? AppCompatActivity ?: return

        ActivityCompat.requestPermissions(activity, arrayOf(PermissionNames.storagePermission()), MY_PERMISSIONS_REQUEST_EXTERNAL)
    }

    companion object {
        const val MY_PERMISSIONS_REQUEST_EXTERNAL = 99
    }
}
