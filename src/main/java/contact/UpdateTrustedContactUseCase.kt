package contact

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserRepository
import user.toUserUpdate

/** Saves the rider's trusted contact; an empty contact removes it. */
interface UpdateTrustedContactUseCase {
    fun update(contact: Contact): Observable<DomainUser>
}

/** Sends the stored profile with the contact, then gives the user of the profile fetched after it. */
class TrustedContactUpdater(
    private val userResource: UserRepository,
    private val profileResource: ProfileResource,
) : UpdateTrustedContactUseCase {
    override fun update(contact: Contact): Observable<DomainUser> =
        userResource.observeUser().take(1)
            .flatMap { userResource.updateUser(it.toUserUpdate().copy(miraTor = contact)) }
            .flatMap { user -> profileResource.fetchProfile(user).map(DomainUserProfile::user) }
}
