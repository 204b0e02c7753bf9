package usecase

import be0.b_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyActivateUserApiModel

/** Deactivates a company user (an active or pending one). */
class DeactivateUserUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String): b_2 = api.activateUser(userId, MyCompanyActivateUserApiModel("disabled"))
}
