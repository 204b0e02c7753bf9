package usecase

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyUserDataFormApiModel
import form.BenefitSection
import io.reactivex.Completable
import io.reactivex.Observable

/** A company user's data form (its fields and their values). */
class GetMyCompanyUserDataFormUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String): Observable<BenefitSection> = api.getUserDataForm(userId).map { it.data.form ?: BenefitSection() }
}

/** Saves a company user's data form: each field's key and value. */
class SaveMyCompanyUserDataFormUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String, values: Map<String, String>): Completable = api.patchUserDataForm(userId, MyCompanyUserDataFormApiModel(values))
}
