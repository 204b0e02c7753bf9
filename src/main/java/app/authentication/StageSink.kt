/*
 * Contract for saving a ProcessStage as a Completable operation.
 */
package app.authentication

import io.reactivex.Completable
import com.cydaza.rider.domain.authenticator.model.ProcessStage

interface StageSink {
  fun saveStage(stage: ProcessStage): Completable
}
