package appdistribution

/**
 * A screen that tells the user of a required update and offers the beta programme.
 */
interface TrackingView {
    fun showForceUpdateDialog(versionName: String, deadline: Long)
    fun showAppDistributionEnrollment(deadline: Long)
}
