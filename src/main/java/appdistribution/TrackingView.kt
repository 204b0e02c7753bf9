package appdistribution

/** A screen that tells a beta build's user to enrol in app distribution, or that the version expires. */
interface TrackingView {
    fun showAppDistributionEnrollment(deadline: Long)

    fun showVersionDialog(versionName: String, deadline: Long) {}
}
