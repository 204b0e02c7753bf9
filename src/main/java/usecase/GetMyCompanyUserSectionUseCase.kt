package usecase

import be0.r_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toUserSection
import jl.UserSection
import users.UserStatus

/** The company's users in one activation state. */
class GetMyCompanyUserSectionUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(status: UserStatus): r_2<UserSection> =
        api.getMyCompanyUserSection(status.name.lowercase()).map { it.data.toUserSection() }
}
