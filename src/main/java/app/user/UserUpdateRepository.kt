/*
 * Updates the user, then refetches their profile and emits the user taken from it. Update errors
 * are first passed through ApiException.from, and refusals carrying field errors become a
 * FormException holding those errors. The profile fetch starts only once the update emits a user.
 */
package app.user

import api.ApiException
import api.ErrorPayload
import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import form.FormError
import form.FormException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import user.UserRepository
import user.UserUpdate

class UserUpdateRepository(
  private val userResource: UserRepository,
  private val profileResource: ProfileResource,
) : UpdateUserUseCase {

  override fun updateUser(updateRequest: UserUpdate): Observable<DomainUser> {
    // Error mapping sits before flatMap, so failures from the profile fetch pass through
    // unchanged.
    return userResource.updateUser(updateRequest)
      .onErrorResumeNext { error: Throwable -> Observable.error(formError(ApiException.from(error))) }
      .flatMap(::fetchUserFromProfile)
  }

  /** A refusal that names fields becomes the form's field errors; any other error passes on as read. */
  private fun formError(error: Throwable): Throwable =
    ((error as? ApiException)?.payload as? ErrorPayload.FieldErrors)?.let { FormException(FormError.InvalidFields(it.errors)) } ?: error

  /**
   * Each user the update emits triggers one profile fetch, whose result is reduced to its user.
   */
  private fun fetchUserFromProfile(user: DomainUser): ObservableSource<DomainUser> {
    return profileResource.fetchProfile(user)
      .map(DomainUserProfile::user)
  }
}
