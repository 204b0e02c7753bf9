package usecase

import io.reactivex.Completable

/** Enrolls this device's rider as a tester of the app's beta builds. */
interface EnrollOnAppDistribution {
    fun execute(): Completable
}
