package usecase

import be0.b_2
import be0.r_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyUserDataFormApiModel
import form.BenefitSection

/** A company user's data form (its fields and their values). */
class GetMyCompanyUserDataFormUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String): r_2<BenefitSection> = api.getUserDataForm(userId).map { it.data.form ?: BenefitSection() }
}

/** Saves a company user's data form: each field's key and value. */
class SaveMyCompanyUserDataFormUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(userId: String, values: Map<String, String>): b_2 = api.patchUserDataForm(userId, MyCompanyUserDataFormApiModel(values))
}
