package authorization

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import io.reactivex.Single

/** Gives back the tokens of a session kept outside the app's own store (to restore it). */
interface AuthorizationExporter {
    fun exportAuthorization(): Single<OAuthAuthorization>
}
