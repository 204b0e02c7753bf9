package remote

import app.user.ChangePasswordData
import be0.b_2
import be0.r_2
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.data.user.PatchUserApiDefinition
import com.cydaza.rider.data.user.UserApiDefinition
import com.cydaza.rider.domain.user.DomainUser
import user.UpdateUserRequest
import user.UserService
import user.UserUpdate

/** The user API: password change and profile update (PATCH rider/api/user), logout. */
class UserRemoteDataSource(
    private val userApiDefinition: UserApiDefinition,
    private val patchUserApiDefinition: PatchUserApiDefinition,
    private val currentUserApiDefinition: CurrentUserApiDefinition,
) : UserService {

    override fun changePassword(changePasswordData: ChangePasswordData): b_2 =
        patchUserApiDefinition.changePassword(changePasswordData)

    override fun updateUser(updateRequest: UserUpdate): r_2<DomainUser> =
        patchUserApiDefinition.update(UpdateUserRequest.from(updateRequest)).map { it.toDomain() }

    override fun logout(): b_2 = userApiDefinition.logout()
}
