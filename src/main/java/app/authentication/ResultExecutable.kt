package app.authentication

import be0.Observable
import com.cydaza.rider.domain.authenticator.model.AuthStage

/**
 * An execution that emits authentication stages as they arrive.
 */
interface ResultExecutable {
    fun execute(): Observable<AuthStage>
}
