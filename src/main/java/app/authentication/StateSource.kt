package app.authentication

import com.cydaza.rider.domain.authenticator.model.AuthState
import io.reactivex.Observable

/** The links of the terms of use and the privacy policy the sign-up shows. */
interface StateSource {
    fun execute(): Observable<AuthState>
}
