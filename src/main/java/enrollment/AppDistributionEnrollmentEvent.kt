package enrollment

/** What the beta enrollment dialog is told once it happened. */
sealed class AppDistributionEnrollmentEvent {
    object Enrolled : AppDistributionEnrollmentEvent()
}
