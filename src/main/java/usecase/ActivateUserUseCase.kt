package usecase

import be0.b_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyActivateUserApiModel

/** Activates a company user (a pending or disabled one). */
class ActivateUserUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String): b_2 = api.activateUser(userId, MyCompanyActivateUserApiModel("active"))
}
