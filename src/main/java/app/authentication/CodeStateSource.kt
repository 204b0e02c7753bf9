/*
 * Contract for a use case emitting a stream of CodeState values.
 */
package app.authentication

import io.reactivex.Observable
import com.cydaza.rider.domain.authenticator.model.CodeState

interface CodeStateSource {
  fun execute(): Observable<CodeState>
}
