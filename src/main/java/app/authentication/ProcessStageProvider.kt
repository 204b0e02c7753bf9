/*
 * Contract for observing ProcessStage updates as a stream.
 */
package app.authentication

import io.reactivex.Observable
import com.cydaza.rider.domain.authenticator.model.ProcessStage

interface ProcessStageProvider {
  fun execute(): Observable<ProcessStage>
}
