package usecase

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyActivateUserApiModel
import io.reactivex.Completable

/** Deactivates a company user (an active or pending one). */
class DeactivateUserUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String): Completable = api.activateUser(userId, MyCompanyActivateUserApiModel("disabled"))
}
