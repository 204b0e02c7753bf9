package app.user

import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import ui.avatar.AvatarUi
import user.UserRepository
import user.toUserUpdate

/** Saves a new profile photo for the rider. */
interface UpdateAvatarUseCase {
    fun updateAvatar(avatar: AvatarUi): Observable<DomainUser>
}

/** Sends the stored profile with the new photo, then gives the user of the profile fetched after it. */
class UpdateAvatarInteractor(
    private val userResource: UserRepository,
    private val profileResource: ProfileResource,
) : UpdateAvatarUseCase {
    override fun updateAvatar(avatar: AvatarUi): Observable<DomainUser> =
        userResource.observeUser().take(1)
            .flatMap { userResource.updateUser(it.toUserUpdate().copy(avatarImage = avatar)) }
            .flatMap { user -> profileResource.fetchProfile(user).map(DomainUserProfile::user) }
}
