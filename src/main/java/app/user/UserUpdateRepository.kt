package app.user

import api.ApiException
import api.ErrorPayload
import be0.r_2
import be0.w_2
import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import form.FormError
import form.FormException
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
      .onErrorResumeNext { error: Throwable -> r_2.error(formError(ApiException.from(error))) }
      .flatMap(::fetchUserFromProfile)
  }

  /** A refusal that names fields becomes the form's field errors; any other error passes on as read. */
  private fun formError(error: Throwable): Throwable =
    ((error as? ApiException)?.payload as? ErrorPayload.FieldErrors)?.let { FormException(FormError.InvalidFields(it.errors)) } ?: error

  private fun fetchUserFromProfile(user: DomainUser): w_2<DomainUser> {
    return profileResource.fetchProfile(user)
      .map(DomainUserProfile::user)
  }
}
