package phonehint

import android.content.Intent
import com.google.android.gms.auth.api.identity.SignInClient
import io.reactivex.Single

/** Reads the picked phone number from the hint's result intent. */
class SignInClientDataSource(private val signInClient: SignInClient) : GetPhoneNumberFromHint<Any?, String> {
    override fun execute(data: Any?): Single<String> = Single.fromCallable {
        signInClient.getPhoneNumberFromIntent(data as Intent?)
    }
}
