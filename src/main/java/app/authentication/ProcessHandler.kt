package app.authentication

import io.reactivex.Completable
import com.cydaza.rider.domain.authenticator.model.AuthProcess
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow

/**
 * Starts an auth process. Callers that omit flow get a sign-up.
 */
interface ProcessHandler {
  /**
   * Stores the given process in the state and saves the first stage of that process.
   *
   * @param process Which process we are starting
   * @param flow Which flow the process belongs to
   */
  fun handle(
    process: AuthProcess,
    flow: AuthenticatorFlow = AuthenticatorFlow.SIGNUP
  ): Completable
}
