package appdistribution

/**
 * A screen that tells the user of a required update, offers the beta programme and shows the
 * app's own diagnostics.
 */
interface TrackingView {
    fun showForceUpdateDialog(versionName: String, deadline: Long)
    fun showAppDistributionEnrollment(deadline: Long)
    fun showThreadingMonitoring(show: Boolean)
    fun logActiveJourneysError()
}
