package remote

import be0.r_2
import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition
import com.cydaza.rider.domain.user.UserBlacklistInformation
import user.UserBlacklistApi

class UserBlacklistApiImpl(private val definition: UserBlacklistInformationApiDefinition) : UserBlacklistApi {
    override fun getUserBlacklistInformation(): r_2<UserBlacklistInformation?> =
        definition.getUserBlacklistInformation().map<UserBlacklistInformation?> { it }
}
