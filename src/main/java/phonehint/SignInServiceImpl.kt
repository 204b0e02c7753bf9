/*
 * Wraps Google Identity's phone number hint request in an RxJava Single that emits the
 * PendingIntent for the picker.
 */
package phonehint

import android.app.PendingIntent
import app.threading.ThreadExecutor
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.SignInClient
import io.reactivex.Single

/** Asks Google Identity for the phone number hint's intent. */
class SignInServiceImpl(
    private val signInClient: SignInClient,
    private val threadExecutor: ThreadExecutor,
) : GetPhoneNumberHint {

    /**
     * Both listeners run on threadExecutor. A failure goes through tryOnError, so an error that
     * arrives after disposal doesn't reach RxJava's global handler.
     */
    override fun execute(): Single<PendingIntent> = Single.create { emitter ->
        signInClient.getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
            .addOnSuccessListener(threadExecutor) { emitter.onSuccess(it) }
            .addOnFailureListener(threadExecutor) { emitter.tryOnError(it) }
    }
}
