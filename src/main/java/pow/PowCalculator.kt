package pow

import com.cydaza.rider.domain.authenticator.model.PowResult
import io.reactivex.Single

/** Answers the server's proof-of-work challenges of the sign-in. */
interface PowCalculator {
    fun computeIamPow(challenge: String, target: Int): PowResult
    fun computePow(hashUser: String, userPassword: String, nonce: String, target: Int): PowResult
}

/** Makes the proof of work sent with the first sign-in step, before the server asks for one. */
interface InitialPoWGenerator {
    fun generate(): Single<PowResult>
}
