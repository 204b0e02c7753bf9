/*
 * Applies a session locally in a fixed order: it saves the user, makes that user current, then
 * stores the authorization keyed by the user's id.
 */
package app.session2

import authorization.AppAuthorizationResource
import user.AppUserResource
import user.Session

class SessionDeviceUpdater(
    val appUserResource: AppUserResource,
    val appAuthorizationResource: AppAuthorizationResource,
) : SessionHandler {

    override fun handleSession(session: Session) {
        appUserResource.saveUser(session.user)
        appUserResource.setCurrentUser(session.user)
        appAuthorizationResource.save(session.user.id, session.authorization)
    }
}
