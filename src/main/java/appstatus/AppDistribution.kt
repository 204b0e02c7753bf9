/*
 * Wraps the beta distribution library's task-based calls in RxJava types: each task starts when
 * the Single or Completable is subscribed, and its success and failure listeners, run on the given
 * executor, finish the emitter.
 */
package appstatus

import app.threading.ThreadExecutor
import com.google.firebase.appdistribution.FirebaseAppDistribution
import io.reactivex.Completable
import io.reactivex.Single

/** The app's distribution to beta testers. */
interface AppDistribution {
    /**
     * Answered on the calling thread, unlike the other three calls.
     */
    fun isTesterSignedIn(): Boolean

    /** The display version of the newest beta release offered to this tester. */
    fun newReleaseVersion(): Single<String>

    /** Downloads and installs the newest beta release. */
    fun updateApp(): Completable

    /** Signs this device's rider in as a tester. */
    fun signInTester(): Completable
}

class FirebaseAppDistributionService(
    private val distribution: FirebaseAppDistribution,
    private val threadExecutor: ThreadExecutor
) : AppDistribution {
    override fun isTesterSignedIn(): Boolean = distribution.isTesterSignedIn

    /**
     * A null release means no newer one exists and becomes a NoSuchElementException, so
     * subscribers get either a version or an error; tryOnError drops an error arriving after
     * disposal instead of passing it to the global handler.
     */
    override fun newReleaseVersion(): Single<String> = Single.create { emitter ->
        distribution.checkForNewRelease()
            .addOnSuccessListener(threadExecutor) { release ->
                if (release != null) emitter.onSuccess(release.displayVersion)
                else emitter.tryOnError(NoSuchElementException("No newer release"))
            }
            .addOnFailureListener(threadExecutor) { emitter.tryOnError(it) }
    }

    /**
     * Completes when the library reports the update done; disposing does not cancel the running
     * task.
     */
    override fun updateApp(): Completable = Completable.create { emitter ->
        distribution.updateApp()
            .addOnSuccessListener(threadExecutor) { emitter.onComplete() }
            .addOnFailureListener(threadExecutor) { emitter.tryOnError(it) }
    }

    override fun signInTester(): Completable = Completable.create { emitter ->
        distribution.signInTester()
            .addOnSuccessListener(threadExecutor) { emitter.onComplete() }
            .addOnFailureListener(threadExecutor) { emitter.tryOnError(it) }
    }
}
