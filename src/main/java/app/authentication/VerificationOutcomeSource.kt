/*
 * Contract for a use case yielding a single Outcome typed by CodeChannel and UserInfo.
 */
package app.authentication

import io.reactivex.Single
import login.CodeChannel
import com.cydaza.rider.domain.authenticator.model.UserInfo
import outcome.Outcome

interface VerificationOutcomeSource {
  fun execute(): Single<Outcome<CodeChannel, UserInfo>>
}
