/*
 * Contract for saving an AuthStage as a Completable operation.
 */
package app.authentication

import io.reactivex.Completable
import com.cydaza.rider.domain.authenticator.model.AuthStage

interface StateSink {
  fun saveState(stage: AuthStage): Completable
}
