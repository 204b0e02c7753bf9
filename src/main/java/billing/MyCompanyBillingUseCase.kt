package billing

import be0.r_2
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toBillingInfo

/** The company's billing data: its billing e-mails and its billing form. */
class MyCompanyBillingUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    fun execute(): r_2<BillingInfo> = api.getMyCompanyBilling().map { it.data.toBillingInfo() }
}
