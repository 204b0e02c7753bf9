/*
 * Runs the Google sign-in activity and turns its result into an Outcome delivered through a
 * Single. execute launches the sign-in intent through a launcher registered at construction and
 * returns a SingleSubject, which onGoogleSignInResult completes once the activity reports back. An
 * account with both an email and an ID token becomes UserInfo. A missing field, a cancellation or
 * any other ApiException becomes an Outcome failure rather than a Single error.
 */
package app.security

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Single
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.solvovo.passenger.android.R
import io.reactivex.subjects.SingleSubject
import login.CodeChannel
import com.cydaza.rider.domain.authenticator.model.UserInfo
import app.authentication.VerificationOutcomeSource
import outcome.Outcome
import logging.Logger

class GoogleSignInHandler(
    private val activity: ComponentActivity,
) : VerificationOutcomeSource {

    private val signInClient: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(activity.getString(R.string.google_server_clientid))
            .build()
        val client = GoogleSignIn.getClient(activity, options)
        client.signOut() // Clears the cached account
        client
    }
    /**
     * The AndroidX activity-result API requires registration before the activity reaches STARTED,
     * so this handler must be constructed while the activity is being created.
     */
    private val signInLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onGoogleSignInResult,
    )

    /**
     * Reassigned by execute, so a caller that kept an earlier Single still holds the old subject.
     */
    private var resultSubject = SingleSubject.create<Outcome<CodeChannel, UserInfo>>()

    override fun execute(): Single<Outcome<CodeChannel, UserInfo>> {
        // A completed subject would replay its old outcome, so a fresh one is created. A pending
        // one is reused, so two calls before any result share one Single.
        if (resultSubject.hasValue() || resultSubject.hasThrowable()) {
            resultSubject = SingleSubject.create()
        }
        signInLauncher.launch(signInClient.signInIntent)
        return resultSubject
    }

    private fun onGoogleSignInResult(result: ActivityResult) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // Throws ApiException when sign-in failed or was cancelled, which sends control to the
            // catch block below.
            val account = task.getResult(ApiException::class.java)
            Logger.forObject(this).debug {
                "GoogleSignIn: email=[${account.email}]," +
                "account=[${account.account}]," +
                "givenName=[${account.givenName}]," +
                "familyName=[${account.familyName}]," +
                "photoUrl=[${account.photoUrl}]"
            }

            // This check is what keeps the non-null assertions in toUserInfo from throwing.
            if (account.email != null && account.idToken != null) {
                resultSubject.onSuccess(Outcome.success(account.toUserInfo()))
            } else {
                Logger.forObject(this).warn {
                    "GoogleSignIn: email or token null " +
                    "| email=[${account.email}]" +
                    " | idToken=[${account.idToken?.let { "<redacted>" }}]"
                }
                // The email, possibly null, travels with the failure so the caller can see what
                // was returned.
                resultSubject.onSuccess(Outcome.failure(CodeChannel.EmailOrTokenMissing(account.email)))
            }
            // Runs after both the success and the missing-field branches but not after an
            // ApiException, so the next sign-in does not start from the account just read.
            signInClient.signOut()!!
        } catch (e: ApiException) {
            Logger.forObject(this).error(e) { "GoogleSignIn:failed code=[${e.statusCode}]" }
            // Cancellation maps to UserCanceled; every other status code is kept inside
            // SocialProviderFailed.
            val cause = when (e.statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> CodeChannel.UserCanceled
                else -> CodeChannel.SocialProviderFailed(e.statusCode)
            }
            resultSubject.onSuccess(Outcome.failure(cause))
        }
    }

    /**
     * Only called after the null check above, which the email and token assertions rely on.
     */
    private fun GoogleSignInAccount.toUserInfo(): UserInfo =
        UserInfo(
            email = this.email!!,
            socialToken = this.idToken!!,
            firstName = this.givenName,
            lastName = this.familyName,
            avatarUrl = "$photoUrl",
        )
}
