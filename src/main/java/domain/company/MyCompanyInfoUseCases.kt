package domain.company

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.MyCompanyInfoUpdateApiModel
import form.BenefitSection
import io.reactivex.Completable
import io.reactivex.Observable

/** The company's data form (its fields and their values). */
class GetMyCompanyInfoUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(): Observable<BenefitSection> = api.getMyCompanyInfo().map { it.data.form ?: BenefitSection() }
}

/** Saves the company's data form: each field's key and value. */
class SaveMyCompanyInfoUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(values: Map<String, String>): Completable = api.editMyCompanyInfo(MyCompanyInfoUpdateApiModel(values))
}
