package silentauth

import app.auth.PowSignInFlow
import io.reactivex.Completable

/** Signs in with the URL through the sign-in flow, which publishes the server's answer. */
class SilentAuthVerificationUseCaseImpl(private val authenticatorResource: PowSignInFlow) : SilentAuthVerificationUseCase {
    override fun verify(authUrl: String): Completable = authenticatorResource.authenticateWithUrl(authUrl)
}
