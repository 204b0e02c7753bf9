package app.user

import be0.r_2
import be0.w_2
import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import user.UserRepository
import user.UserUpdate

class UserUpdateRepository(
  private val userResource: UserRepository,
  private val profileResource: ProfileResource,
) : UpdateUserUseCase {

  override fun updateUser(updateRequest: UserUpdate): r_2<DomainUser> {
    // The returned user comes from the profile fetched after the update, not from the update
    // response itself.
    return userResource.updateUser(updateRequest)
      .flatMap(::fetchUserFromProfile)
  }

  private fun fetchUserFromProfile(user: DomainUser): w_2<DomainUser> {
    return profileResource.fetchProfile(user)
      .map(DomainUserProfile::user)
  }
}
