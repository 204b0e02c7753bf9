/*
 * Gets the Firebase Messaging push token as a Single of Optional.
 */
package analytics3

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import io.reactivex.Single
import com.google.firebase.messaging.FirebaseMessaging
import rx.errorSingle
import rx.successSingle
import pushtoken.GetPushTokenUseCase
import java.util.Optional

class FirebaseTokenProvider(
    private val threadScheduler: SchedulersProvider
) : GetPushTokenUseCase {

    /**
     * Both listeners run on the scheduler's thread executor. Success emits the token wrapped in an
     * Optional. Failure emits the error, which onErrorReturn turns into an empty Optional, so a
     * failed token fetch reaches subscribers as an empty value.
     */
    override fun execute(): Single<Optional<String>> =
        Single.create<Optional<String>> { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(threadScheduler.getThreadExecutor()) { token ->
                    emitter.successSingle(Optional.of(token))
                }
                .addOnFailureListener(threadScheduler.getThreadExecutor()) { error ->
                    emitter.errorSingle(error)
                }
        }.onErrorReturn { Optional.empty() }
            .applySingleScheduler(threadScheduler)
}
