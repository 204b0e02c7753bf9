package silentauth

import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthSession
import io.reactivex.Single
import result.Result2

/** Signs in through the link the phone operator gives for the number (silent verification). */
interface AppInfoResource {
    fun authorize(authUrl: String): Single<Result2<AuthError, AuthSession>>
}
