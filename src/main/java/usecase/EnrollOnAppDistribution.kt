package usecase

import appstatus.AppDistribution
import io.reactivex.Completable

/** Enrolls this device's rider as a tester of the app's beta builds. */
interface EnrollOnAppDistribution {
    fun execute(): Completable
}

/** Enrolls through the distribution's tester sign-in. */
class DefaultEnrollOnAppDistribution(private val appDistribution: AppDistribution) : EnrollOnAppDistribution {
    override fun execute(): Completable = appDistribution.signInTester()
}
