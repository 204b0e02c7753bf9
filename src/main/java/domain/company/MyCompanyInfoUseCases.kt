package domain.company

import be0.b_2
import be0.r_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyInfoUpdateApiModel
import form.BenefitSection

/** The company's data form (its fields and their values). */
class GetMyCompanyInfoUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(): r_2<BenefitSection> = api.getMyCompanyInfo().map { it.data.form ?: BenefitSection() }
}

/** Saves the company's data form: each field's key and value. */
class SaveMyCompanyInfoUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(values: Map<String, String>): b_2 = api.editMyCompanyInfo(MyCompanyInfoUpdateApiModel(values))
}
