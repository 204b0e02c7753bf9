package app.authentication

import be0.Observable
import com.cydaza.rider.domain.authenticator.model.AuthState

/** The links of the terms of use and the privacy policy the sign-up shows. */
interface StateSource {
    fun execute(): Observable<AuthState>
}
