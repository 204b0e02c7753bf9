package appstatus

import app.threading.ThreadExecutor
import com.google.firebase.appdistribution.FirebaseAppDistribution

/** The app's distribution to beta testers. */
interface AppDistribution {
    fun isTesterSignedIn(): Boolean
}

class FirebaseAppDistributionService(
    private val distribution: FirebaseAppDistribution,
    private val threadExecutor: ThreadExecutor
) : AppDistribution {
    override fun isTesterSignedIn(): Boolean = distribution.isTesterSignedIn
}
