/*
 * Sends the rider's account changes to the server. The password change and the profile update go
 * through the patch definition, and logout goes through the user definition.
 */
package remote

import app.user.ChangePasswordData
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.data.user.PatchUserApiDefinition
import com.cydaza.rider.data.user.UserApiDefinition
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Completable
import io.reactivex.Observable
import user.UpdateUserRequest
import user.UserService
import user.UserUpdate

/** The user API: password change and profile update (PATCH rider/api/user), logout. */
class UserRemoteDataSource(
    private val userApiDefinition: UserApiDefinition,
    private val patchUserApiDefinition: PatchUserApiDefinition,
    private val currentUserApiDefinition: CurrentUserApiDefinition,
) : UserService {

    /**
     * The change data is sent as it is, without conversion. The Completable only reports success
     * or failure.
     */
    override fun changePassword(changePasswordData: ChangePasswordData): Completable =
        patchUserApiDefinition.changePassword(changePasswordData)

    override fun updateUser(updateRequest: UserUpdate): Observable<DomainUser> =
        patchUserApiDefinition.update(UpdateUserRequest.from(updateRequest)).map { it.toDomain() }

    override fun logout(): Completable = userApiDefinition.logout()
}
