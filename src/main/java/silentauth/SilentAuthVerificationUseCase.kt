package silentauth

import io.reactivex.Completable

/** Verifies the phone number through the carrier's URL the server gave, with no code to type. */
interface SilentAuthVerificationUseCase {
    fun verify(authUrl: String): Completable
}
