/*
 * Contract for a call that emits AuthStage values as an Observable.
 */
package app.authentication

import com.cydaza.rider.domain.authenticator.model.AuthStage
import io.reactivex.Observable

interface ResultExecutable {
    fun execute(): Observable<AuthStage>
}
