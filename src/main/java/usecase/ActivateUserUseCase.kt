package usecase

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyActivateUserApiModel
import io.reactivex.Completable

/** Activates a company user (a pending or disabled one). */
class ActivateUserUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String): Completable = api.activateUser(userId, MyCompanyActivateUserApiModel("active"))
}
