package billing

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toBillingInfo
import io.reactivex.Observable

/** The company's billing data: its billing e-mails and its billing form. */
class MyCompanyBillingUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(): Observable<BillingInfo> = api.getMyCompanyBilling().map { it.data.toBillingInfo() }
}
